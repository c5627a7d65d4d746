/*
 * Builds a framed byte packet: a head byte, four header bytes, a two-byte big-endian payload
 * length, the payload, a two-byte CRC from Crc16 and a fixed tail byte. The data constructor
 * derives dataLen from the payload, and getBytes assembles a fresh frame on each call.
 */
package com.ixdavo.samkoonyun.info;

import com.ixdavo.samkoonyun.utils.Crc16;

public final class MhmiNetPkg {
    public static final byte HEAD = (byte) 0xAA;

    public byte[] dataLen = new byte[2];
    public byte id;
    public byte type;
    public byte func;
    public byte cmd;
    public byte[] data;
    public byte[] crc;
    public int nReSendCount = 0;

    public MhmiNetPkg(byte id, byte type, byte func, byte cmd, byte[] data, int nReSendCount) {
        this.id = id;
        this.type = type;
        this.func = func;
        this.cmd = cmd;
        this.dataLen = unsignedShortToByte2(data);
        this.data = data;
        this.nReSendCount = nReSendCount;
    }

    /**
     * Leaves data null and dataLen zero, so getBytes yields a 10-byte frame with no payload.
     */
    public MhmiNetPkg(int nReSendCount) {
        this.crc = new byte[2];
        this.nReSendCount = nReSendCount;
    }

    /**
     * Big-endian length: a 300-byte payload gives {0x01, 0x2C}, and null gives {0, 0}.
     */
    private static byte[] unsignedShortToByte2(byte[] data) {
        byte[] l = new byte[2];
        if (data != null) {
            int i = data.length;
            l[0] = (byte) (i >> 8 & 0xFF);
            l[1] = (byte) (i & 0xFF);
        }
        return l;
    }

    public byte[] getBytes() {
        int i = ((dataLen[0] & 0xFF) << 8) + (dataLen[1] & 0xFF);
        // Ten fixed bytes surround the payload. For example, 3 data bytes give a 13-byte frame
        // with the CRC at indexes 10 and 11 and the tail at 12.
        byte[] buffer = new byte[10 + i];
        buffer[0] = HEAD;
        buffer[1] = id;
        buffer[2] = type;
        buffer[3] = func;
        buffer[4] = cmd;
        buffer[5] = dataLen[0];
        buffer[6] = dataLen[1];
        if (i >= 0 && data != null) {
            System.arraycopy(data, 0, buffer, 7, i);
        }
        byte[] bytes = Crc16.checkCrc16(buffer, 1, buffer.length - 3);
        buffer[7 + i] = bytes[0];
        buffer[8 + i] = bytes[1];
        buffer[9 + i] = (byte) 0xCC;
        return buffer;
    }

    public int getDataLength() {
        return ((dataLen[0] & 0xFF) << 8) + (dataLen[1] & 0xFF);
    }
}

package com.ixdavo.samkoonyun.utils;

/**
 * CRC-16/MODBUS (polynomial 0xA001 reflected, initial value 0xFFFF), as used on HMI and PLC links.
 */
public final class Crc16 {
  private Crc16() {
  }

  /**
   * The CRC of buf[start] up to, not including, buf[end], low byte first as MODBUS sends it.
   */
  public static byte[] checkCrc16(byte[] buf, int start, int end) {
    int crc = 0xFFFF;
    for (int i = start; i < end; i++) {
      crc ^= buf[i] & 0xFF;
      for (int bit = 0; bit < 8; bit++) {
        crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
      }
    }
    return new byte[]{(byte) (crc & 0xFF), (byte) (crc >>> 8)};
  }
}

/*
 * Loads an ASCII input control's settings from one ControlASCIIInput row at construction,
 * including separate write and monitor addresses, digit count, per-direction byte-order flags, and
 * optional advance and show settings handed to the base class. Picture and colours come from
 * UserModel keyed by itemId, and getAllId lists the addresses the control must watch.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;

import com.ixdavo.samkoonyun.info.Text;
import com.ixdavo.samkoonyun.model.UserModel;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.util.ArrayList;
import java.util.List;

public final class AsciiInputBean extends BaseAdvanceControlBean {
    private int writeAddress;
    private int readAddress;
    private short fontSize;
    private boolean password;
    private int position;
    private int length;
    private int color,fontColor;
    private String picture;
    private boolean readLittleEndian;//读高低位交换标志
    private boolean writeLittleEndian;//写高低位交换标志

    /**
     * As in the display control, item_Id picks the database row and itemId the picture and colour
     * lookups; with no database or no row every field stays at its default.
     */
    public AsciiInputBean(int itemId, double posX, double posY, float posZ, double width, double height, int item_Id) {
        super(posX, posY, posZ, width, height);
        if (UserPresenter.db != null) {
            String[] projection = {"WriteAddrID", "IsMonitor", "MonitorAddrID", "FontSize", "TextAlginment", "Digits"
                    , "IsLittleEndianDisplay", "IsLittleEndianInput", "IsPassword", "AdvancedID", "ShowID"};
            try (Cursor input = UserPresenter.db.query("ControlASCIIInput", projection, "ID = ?", new String[]{String.valueOf(item_Id)}, null, null, null)) {
                if (input.moveToFirst()) {
                    writeAddress = input.getInt(input.getColumnIndex("WriteAddrID"));
                    // readAddress stays 0 unless monitoring is enabled, so a non-monitored input
                    // has no read address.
                    if (input.getInt(input.getColumnIndex("IsMonitor")) == 1) {
                        readAddress = input.getInt(input.getColumnIndex("MonitorAddrID"));
                    }
                    fontSize = input.getShort(input.getColumnIndex("FontSize"));
                    position = Text.getGravity(input.getInt(input.getColumnIndex("TextAlginment")) + 3);
                    length = input.getInt(input.getColumnIndex("Digits"));
                    //高低位交换标志
                    readLittleEndian = UserModel.getTypes(readAddress) == 7 && input.getInt(input.getColumnIndex("IsLittleEndianDisplay"))==1;
                    writeLittleEndian = UserModel.getTypes(writeAddress) == 7 && input.getInt(input.getColumnIndex("IsLittleEndianInput"))==1;
                    password = input.getInt(input.getColumnIndex("IsPassword")) == 1;
                    int advanceId = input.getInt(input.getColumnIndex("AdvancedID"));
                    // Advance and show settings are loaded only for positive ids; otherwise the
                    // base-class getters keep their defaults.
                    if (advanceId > 0) {
                        setAdvanceBean(advanceId);
                    }
                    int showId = input.getInt(input.getColumnIndex("ShowID"));
                    if (showId > 0) {
                        setShowBean(showId);
                    }
                }
            }
            String[] stringArray = UserModel.getPictures(itemId);
            if (stringArray != null) {
                picture = stringArray[0];
            }
            int[] colorArray = UserModel.getBackgroundAndFontColors(itemId);
            if (colorArray != null) {
                color = colorArray[0];
                fontColor = colorArray[1];
            }
        }
    }

    public int getWriteAddress() {
        return writeAddress;
    }

    public int getReadAddress() {
        return readAddress;
    }

    public short getFontSize() {
        return fontSize;
    }

    public int getPosition() {
        return position;
    }

    public int getLength() {
        return length;
    }

    public boolean isPassword() {return password;}
    public int getFontColor(){
        return fontColor;
    }
    public String getPicture(){
        return picture;
    }
    public int getColor(){
        return color;
    }
    /**
     * Lists the read address if set, then the show bit address or failing that the show word
     * address, then the advance address; the write address is never included. For example read 0,
     * no show and advance 30 give [30], and nothing at all gives null.
     */
    public int[] getAllId() {
        List<Integer> list = new ArrayList<>();
        if (readAddress != 0) list.add(readAddress);
        int showBit = getShowBitAddress();
        if (showBit > 0){
            list.add(showBit);
        }else {
            int showWord = getShowWordAddress();
            if (showWord > 0) {
                list.add(showWord);
            }
        }
        int advanceAddress = getAdvanceAddr();
        if (advanceAddress > 0) list.add(advanceAddress);
        int size = list.size();
        if (size <= 0) return null;
        int[] ids = new int[size];
        for (int i = 0; i < size; i++) {
            ids[i] = list.get(i);
        }
        return ids;
    }

    //高低位交换
    public boolean isReadLittleEndian(){
        return readLittleEndian;
    }
    /**
     * Reflects the write-side rule from the constructor: type 7 at writeAddress and the input flag
     * set.
     */
    public boolean isWriteLittleEndian(){
        return writeLittleEndian;
    }
}

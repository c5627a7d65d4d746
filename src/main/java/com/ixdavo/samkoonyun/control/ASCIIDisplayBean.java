/*
 * Loads an ASCII display control's settings from the local database once, at construction, and
 * exposes them through getters. The constructor reads one ControlASCIIDisplay row for the
 * monitored address, font, alignment, byte order, password flag and optional show condition. It
 * then fills picture and colours through UserModel, and getAllId gathers the addresses the control
 * depends on.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;

import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.info.Text;
import com.ixdavo.samkoonyun.model.UserModel;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.util.ArrayList;
import java.util.List;

public final class ASCIIDisplayBean extends BaseControlBean {
    private boolean password;
    private ShowBean showBean;
    private int address;
    private short fontSize;
    private int position;
    private int color,fontColor;
    private String picture;
    private boolean littleEndian;

    /**
     * item_Id selects the ControlASCIIDisplay row while itemId keys the picture and colour
     * lookups; when UserPresenter.db is null or no row matches, every field keeps its Java default
     * (0, false or null).
     */
    public ASCIIDisplayBean(int itemId, double posX, double posY, float posZ, double width, double height, int item_Id) {
        super(posX, posY, posZ, width, height);
        if (UserPresenter.db != null) {
            String[] projection = {"MonitorAddrID", "FontSize", "TextAlginment", "IsLittleEndianDisplay", "IsPassword", "ShowID"};
            try (Cursor display = UserPresenter.db.query("ControlASCIIDisplay", projection, "ID = ?", new String[]{String.valueOf(item_Id)}, null, null, null)) {
                if (display.moveToFirst()) {
                    address = display.getInt(display.getColumnIndex("MonitorAddrID"));
                    fontSize = display.getShort(display.getColumnIndex("FontSize"));
                    // The stored alignment code is shifted by 3 before Text.getGravity maps it to
                    // the stored position.
                    position = Text.getGravity(display.getInt(display.getColumnIndex("TextAlginment")) + 3);
                    // Byte-order swapping is enabled only when the monitored address reports type
                    // 7 and the row's flag is 1; for any other type the flag is ignored.
                    littleEndian = UserModel.getTypes(address)==7&&display.getInt(display.getColumnIndex("IsLittleEndianDisplay"))==1;
                    password = display.getInt(display.getColumnIndex("IsPassword")) == 1;
                    int showId = display.getInt(display.getColumnIndex("ShowID"));
                    if (showId > 0) {
                        showBean = new ShowBean(showId);
                    }
                }
            }
            // Only the first picture name is kept; a null array leaves picture null.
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

    public int getAddress() {
        return address;
    }

    public short getFontSize() {
        return fontSize;
    }

    public int getPosition() {
        return position;
    }

    public int getFontColor(){
        return fontColor;
    }

    public String getPicture(){
        return picture;
    }

    public int getColor(){
        return color;
    }

    public boolean isPassword() {
        return password;
    }

    /**
     * A null result means no show condition is attached, so callers must handle the boxed null.
     */
    public Byte getShowLevel() {
        return showBean==null?null:showBean.getLevel();
    }

    public int getShowBitAddress() {
        return showBean==null?-1:showBean.getBitAddress();
    }

    public boolean getShowBitValidStatus() {
        return showBean!=null&&showBean.isBitValidStatus();
    }

    public ShowBean.WordShow getWordShow() {
        return showBean==null?null:showBean.getWordShow();
    }

    public int getShowWordAddress(){
        ShowBean.WordShow wordShow = getWordShow();
        return wordShow==null?-1:wordShow.getWordAddress();
    }

    /**
     * Collects the monitored address, then the show bit address or, only when there is none, the
     * show word address; for example address 5, no bit and word 12 give [5, 12], and an empty list
     * returns null rather than an empty array.
     */
    public int[] getAllId() {
        List<Integer> list = new ArrayList<>();
        if (address > 0) list.add(address);
        int showBit = getShowBitAddress();
        if (showBit > 0){
            list.add(showBit);
        }else{
            int showWord = getShowWordAddress();
            if (showWord>0){
                list.add(showWord);
            }
        }
        int size = list.size();
        if (size <= 0) return null;
        int[] ids = new int[size];
        for (int i = 0; i < size; i++) {
            ids[i] = list.get(i);
        }
        return ids;
    }
    public boolean isLittleEndian(){
        return  littleEndian;
    }

}

/*
 * Loads a function button item. Its ControlFunctionButton row gives the function code, the
 * language settings, and optional advanced and visibility rules. The item's picture, colour and
 * text lists supply only their first entries. getAllId gathers the positive addresses this button
 * depends on. Fields stay at their defaults when the database is null.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;

import com.ixdavo.samkoonyun.info.Text;
import com.ixdavo.samkoonyun.model.UserModel;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.util.ArrayList;

public final class FunctionButtonBean extends BaseAdvanceControlBean {
    private byte function;
    private String picture;
    private int color;
    private Text text;
    private int language;
    private boolean same;

    public FunctionButtonBean(int itemId, double x, double y, float posZ, double w, double h, int functionButtonCtrlId) {
        super(x, y, posZ, w, h);
        if (UserPresenter.db != null) {
            try (Cursor cursor = UserPresenter.db.query("ControlFunctionButton", new String[]{"Function", "Language", "IsAllLanguageSame", "AdvancedID", "ShowID"}, "ID = ?", new String[]{String.valueOf(functionButtonCtrlId)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    // Narrowed to byte, so stored codes above 127 wrap, e.g. 200 becomes -56, and
                    // getFunction returns that signed value.
                    function = (byte) cursor.getInt(cursor.getColumnIndex("Function"));
                    language = cursor.getInt(cursor.getColumnIndex("Language"));
                    same = cursor.getInt(cursor.getColumnIndex("IsAllLanguageSame")) == 1;
                    int advanceId = cursor.getInt(cursor.getColumnIndex("AdvancedID"));
                    // Ids of 0 or below mean no advanced or visibility rule is set.
                    if (advanceId > 0) {
                        setAdvanceBean(advanceId);
                    }
                    int showBeanId = cursor.getInt(cursor.getColumnIndex("ShowID"));
                    if (showBeanId > 0) {
                        setShowBean(showBeanId);
                    }
                }
            }
            // Only entry 0 of each list is kept; a null list leaves the picture and text null and
            // the colour 0.
            String[] pictures = UserModel.getPictures(itemId);
            if (pictures != null) {
                picture = pictures[0];
            }
            int[] colors = UserModel.getColors(itemId);
            if (colors != null) {
                color = colors[0];
            }
            Text[] texts = UserModel.getTexts(itemId);
            if (texts != null) {
                text = texts[0];
            }
        }
    }

    public int getFunction() {
        return function;
    }

    public String getPicture() {
        return picture;
    }

    public int getColor() {
        return color;
    }

    public Text getText() {
        return text;
    }

    /**
     * Returns the show bit address, or the show word address only when there is no bit address,
     * then the advanced address. Values of 0 or below are skipped. For example, bit 0, word 12 and
     * advanced 40 give {12, 40}. Returns null rather than an empty array.
     */
    public int[] getAllId() {
        ArrayList<Integer> addrList = new ArrayList<>();
        int showBitAddress = getShowBitAddress();
        if (showBitAddress > 0) {
            addrList.add(showBitAddress);
        } else {
            int showWordAddress = getShowWordAddress();
            if (showWordAddress > 0) {
                addrList.add(showWordAddress);
            }
        }
        int advance = getAdvanceAddr();
        if (advance > 0) {
            addrList.add(advance);
        }
        int size = addrList.size();
        if (size <= 0) {
            return null;
        }
        int[] result = new int[size];
        for (int i = 0; i < size; i++) {
            result[i] = addrList.get(i);
        }
        return result;
    }

    /**
     * True only when IsAllLanguageSame is stored as 1.
     */
    public boolean isSame() {
        return same;
    }

    public int getLanguage() {
        return language;
    }
}

/*
 * Holds the settings of a static text control: whether all languages share one text, line
 * wrapping, background color, the first text of the item and an optional show condition. The
 * constructor reads one ControlStaticText row and the texts stored for the item, and the getters
 * only read these fields. getAllId returns the show condition address the control depends on, or
 * null if it has none.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;
import android.graphics.Color;

import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.info.Text;
import com.ixdavo.samkoonyun.model.UserModel;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.util.ArrayList;

/**
 * 静态文本控件一般属性
 */
public final class StaticTextBean extends BaseControlBean {
    /**
     * 多语言文字是否相同
     */
    private boolean same;
    /**
     * 是否换行
     */
    private boolean multi;
    /**
     * 背景颜色
     */
    private int color;
    /**
     * 文字属性
     */
    private Text text;
    /**
     * 与该控件关联的显示条件
     */
    private ShowBean showBean;

    public StaticTextBean(int itemId, double x, double y, float posZ, double width, double height, int id) {
        super(x, y, posZ, width, height);
        if (UserPresenter.db != null) {
            try (Cursor cursor = UserPresenter.db.query("ControlStaticText",
                    new String[]{"AllSame", "IfChangeLine", "Style", "BcgColor", "Alpha", "Show"},
                    "Id = ?", new String[]{String.valueOf(id)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    same = cursor.getInt(cursor.getColumnIndex("AllSame")) == 1;
                    multi = cursor.getInt(cursor.getColumnIndex("IfChangeLine")) == 1;
                    // Style 0 means no background, which gives a transparent color; otherwise
                    // BcgColor is split on '+' into red, green and blue and combined with Alpha,
                    // so "0+0+255" with alpha 128 gives half-transparent blue.
                    if (cursor.getInt(cursor.getColumnIndex("Style")) == 0) {
                        color = Color.TRANSPARENT;
                    }else {
                        String[] s = cursor.getString(cursor.getColumnIndex("BcgColor")).split("\\+");
                        // A part that is not a number leaves color at 0.
                        try {
                            color = Color.argb(cursor.getInt(cursor.getColumnIndex("Alpha")), Integer.parseInt(s[0]),
                                    Integer.parseInt(s[1]), Integer.parseInt(s[2]));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // The condition id is read from the Show column, and a value of 0 or less
                    // leaves showBean null.
                    int showId = cursor.getInt(cursor.getColumnIndex("Show"));
                    if (showId > 0) {
                        showBean = new ShowBean(showId);
                    }
                }
            }
            // Texts load even when no row matched, and only the first one is kept.
            Text[] texts = UserModel.getTexts(itemId);
            if (texts != null) {
                text = texts[0];
            }
        }
    }

    public int getColor() {
        return color;
    }


    public Text getText() {
        return text;
    }

    public Byte getShowLevel() {
        return showBean == null ? null : showBean.getLevel();
    }

    /**
     * Returns -1 without a show condition, which getAllId skips because it keeps only values above
     * 0.
     */
    public int getShowBitAddress() {
        return showBean == null ? -1 : showBean.getBitAddress();
    }

    public boolean getShowBitValidStatus() {
        return showBean != null && showBean.isBitValidStatus();
    }

    public ShowBean.WordShow getWordShow() {
        return showBean == null ? null : showBean.getWordShow();
    }

    public int getShowWordAddress() {
        ShowBean.WordShow wordShow = getWordShow();
        return wordShow == null ? -1 : wordShow.getWordAddress();
    }

    public int[] getAllId() {
        ArrayList<Integer> idArray = new ArrayList<>();
        // Holds at most one address: the bit address when it is above 0, otherwise the word
        // address when that is above 0. For example, bit -1 and word 20 give {20}, and both -1
        // give null.
        int showBitAddress = getShowBitAddress();
        if (showBitAddress > 0) {
            //比特地址
            idArray.add(showBitAddress);
        } else {
            int wordShowAddr = getShowWordAddress();
            if (wordShowAddr > 0) {
                idArray.add(wordShowAddr);
            }
        }
        int length = idArray.size();
        if (length > 0) {
            int[] id = new int[length];
            for (int i = 0; i < length; i++) {
                id[i] = idArray.get(i);
            }
            return id;
        } else {
            return null;
        }
    }

    public boolean isSame() {
        return same;
    }

    public boolean isMulti() {
        return multi;
    }
}

/*
 * Builds a bar graph control from one ControlBarGraphic row plus its linked RangeValue row at
 * construction. Colours are parsed from plus-separated red, green and blue strings, and the range
 * bounds become BigDecimal min and max. A bipolar bar keeps a break point strictly inside the
 * range. Optional range display and show condition objects are created from their ids, and
 * getAllId gathers the addresses to watch.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;
import android.graphics.Color;

import com.ixdavo.samkoonyun.info.RangeDisplayBean;
import com.ixdavo.samkoonyun.info.ShowBean;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class BarBean extends BaseControlBean {
    /**
     * Direction codes compared against the stored Direction column and swapped when a bipolar
     * break point sits at the maximum.
     */
    public final static int UP = 1;
    public final static int DOWN = 2;
    public final static int LEFT = 3;
    public final static int RIGHT = 4;
    private int address;
    /**
     * Stay null if the range row is missing or a bound fails to parse; the getters then report
     * zero.
     */
    private BigDecimal min, max;
    private int background, foreground, direction;
    /**
     * Null for a non-bipolar bar or when the threshold equals either bound.
     */
    private BigDecimal breakPoint;
    private RangeDisplayBean rangeDisplay;
    private ShowBean showBean;

    public BarBean(double posX, double posY, float posZ, double width, double height, int item_Id) {
        super(posX, posY, posZ, width, height);
        if (UserPresenter.db != null) {
            String[] projection = {"BackgroundColor"/*0*/, "BarBackgroundColor"/*1*/, "Pattern"/*2*/, "IsBackgroundTransparent"/*3*/, "Direction"/*4*/, "IsBipolarBar"/*5*/, "ThresholdValue"/*6*/, "MonitorAddrID"/*7*/, "RangeValueID"/*8*/, "RangeDisplayID"/*9*/, "ShowID"/*10*/};
            try (Cursor graphic = UserPresenter.db.query("ControlBarGraphic", projection, "ID = ?", new String[]{String.valueOf(item_Id)}, null, null, null)) {
                if (graphic.moveToFirst()) {
                    // A non-zero Pattern enables the bar colour; otherwise foreground stays 0.
                    // Text such as "255+0+0" is split on the literal plus sign into red, green and
                    // blue.
                    if (graphic.getInt(graphic.getColumnIndex("Pattern")) != 0) {
                        String[] pattern = graphic.getString(graphic.getColumnIndex("BarBackgroundColor")).split("\\+");
                        // A non-numeric part is logged and leaves the colour at 0.
                        try {
                            foreground = Color.rgb(Integer.parseInt(pattern[0]), Integer.parseInt(pattern[1]), Integer.parseInt(pattern[2]));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // A transparent background leaves background at 0, which as an Android colour
                    // int is fully transparent.
                    if (graphic.getInt(graphic.getColumnIndex("IsBackgroundTransparent")) != 1) {
                        String[] stringColor = graphic.getString(graphic.getColumnIndex("BackgroundColor")).split("\\+");
                        try {
                            background = Color.rgb(Integer.parseInt(stringColor[0]), Integer.parseInt(stringColor[1]), Integer.parseInt(stringColor[2]));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    direction = graphic.getInt(graphic.getColumnIndex("Direction"));
                    address = graphic.getInt(graphic.getColumnIndex("MonitorAddrID"));
                    // The range bounds live in a separate table referenced by RangeValueID.
                    try (Cursor value = UserPresenter.db.query("RangeValue", new String[]{"LowerBound", "UperBound"}, "ID = ?", new String[]{String.valueOf(graphic.getInt(graphic.getColumnIndex("RangeValueID")))}, null, null, null)) {
                        if (value.moveToFirst()) {
                            // min is assigned before max is parsed, so a bad upper bound can leave
                            // min set and max null.
                            try {
                                min = new BigDecimal(value.getString(value.getColumnIndex("LowerBound")));
                                max = new BigDecimal(value.getString(value.getColumnIndex("UperBound")));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    if (graphic.getInt(graphic.getColumnIndex("IsBipolarBar")) == 1) {
                        try {
                            breakPoint = new BigDecimal(graphic.getString(graphic.getColumnIndex("ThresholdValue")));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // The break point is adjusted only when both bounds and the threshold
                        // parsed.
                        if (breakPoint != null && min != null && max != null) {
                            // A threshold at the lower bound makes the bar one-sided and is
                            // dropped. At the upper bound it is dropped and the direction
                            // reversed, so min 0, max 100, threshold 100 and direction UP end with
                            // no break point and direction DOWN. Unknown direction codes are left
                            // unchanged.
                            if (breakPoint.compareTo(min) == 0) {
                                breakPoint = null;
                            } else if (breakPoint.compareTo(max) == 0) {
                                breakPoint = null;
                                switch (direction) {
                                    case UP:
                                        direction = DOWN;
                                        break;
                                    case DOWN:
                                        direction = UP;
                                        break;
                                    case LEFT:
                                        direction = RIGHT;
                                        break;
                                    case RIGHT:
                                        direction = LEFT;
                                        break;
                                }
                            }
                        }
                    }
                    // Range display and show objects are created only for positive ids and
                    // otherwise stay null.
                    int displayId = graphic.getInt(graphic.getColumnIndex("RangeDisplayID"));
                    if (displayId > 0) {
                        rangeDisplay = new RangeDisplayBean(displayId);
                    }
                    int showId = graphic.getInt(graphic.getColumnIndex("ShowID"));
                    if (showId > 0) {
                        showBean = new ShowBean(showId);
                    }
                }
            }
        }
    }

    public int getAddress() {
        return address;
    }

    /**
     * Never returns null: an unparsed bound reads as zero.
     */
    public BigDecimal getMin() {
        return min == null ? BigDecimal.ZERO : min;
    }

    public BigDecimal getMax() {
        return max == null ? BigDecimal.ZERO : max;
    }

    public int getBackground() {
        return background;
    }

    public int getForeground() {
        return foreground;
    }

    public int getDirection() {
        return direction;
    }

    public BigDecimal getBreakPoint() {
        return breakPoint;
    }

    public RangeDisplayBean getRangeDisplay() {
        return rangeDisplay;
    }

    public Byte getShowLevel() {
        return showBean == null ? null : showBean.getLevel();
    }

    /**
     * -1 means no show condition is attached.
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

    public int getShowWordAddress(){
        ShowBean.WordShow wordShow = getWordShow();
        return wordShow==null?-1:wordShow.getWordAddress();
    }

    /**
     * Same rule as the other controls: the monitored address, then the show bit address or else
     * the show word address; an empty result is null.
     */
    public int[] getAllId() {
        List<Integer> list = new ArrayList<>();
        if (address > 0) list.add(address);
        int showBit = getShowBitAddress();
        if (showBit > 0) {
            list.add(showBit);
        } else {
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

}

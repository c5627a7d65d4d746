/*
 * Holds the data of a screen switch button: whether it jumps to a set screen or goes back, its
 * trigger mode, an optional user level switch, and its picture, color and text. The constructor
 * reads one ControlScreenButton row and then keeps the first picture, color and text stored for
 * the item. getIndex works on two static fields shared by all buttons, so every call records a
 * screen switch, and back buttons rely on the history left by earlier calls.
 */
package com.ixdavo.samkoonyun.control;

import android.database.Cursor;

import com.ixdavo.samkoonyun.info.Text;
import com.ixdavo.samkoonyun.model.UserModel;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.util.ArrayList;

/**
 * 换屏按钮相关数据
 */
public final class SceneButtonBean extends BaseAdvanceControlBean {
    /**
     * 跳转画面索引
     */
    private int index;
    /**
     * 跳转用户权限索引
     */
    private byte userIndex;
    /**
     * 记录上一次跳转的画面索引
     */
    private static int lastIndex = 1;
    /**
     * 一个缓存temp
     */
    private static int lastTemp = 1;
    /**
     * 触发状态
     * true 触发
     * false 非触发
     */
    private boolean trigger;
    /**
     * true 跳转指定画面
     * false 返回上一画面
     */
    private boolean function;
    /**
     * 图片
     */
    private String picture;
    /**
     * 按钮文字
     */
    private Text text;
    /**
     * 颜色
     */
    private int color;
    /**
     * 多语言文字是否相同
     */
    private boolean same;

    public SceneButtonBean(int itemId, double x, double y, float posZ, double width, double height, int id) {
        super(x, y, posZ, width, height);
        if (UserPresenter.db != null) {
            try (Cursor cursor = UserPresenter.db.query("ControlScreenButton",
                    new String[]{"Function", "TriggerMode", "ScreenIndexInProject", "IsSwitchUserLevel", "UserLevelSwitchMode",
                            "NewUserIndex", "IsAllLanguageSame", "AdvancedID", "ShowID"},
                    "ID = ?", new String[]{String.valueOf(id)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    // The byte cast applies to the column value before the comparison; only a
                    // Function value of 2 makes this a back button.
                    function = (byte) cursor.getInt(cursor.getColumnIndex("Function")) != 2;
                    // trigger is true only for TriggerMode 2.
                    trigger = cursor.getInt(cursor.getColumnIndex("TriggerMode")) == 2;
                    index = cursor.getInt(cursor.getColumnIndex("ScreenIndexInProject"));
                    // When IsSwitchUserLevel is 1, mode 1 gives index 0 and any other mode takes
                    // NewUserIndex; when it is not 1, the value is -1.
                    userIndex = (byte) (cursor.getInt(cursor.getColumnIndex("IsSwitchUserLevel")) == 1 ?
                            (cursor.getShort(cursor.getColumnIndex("UserLevelSwitchMode")) == 1 ?
                                    0 : cursor.getInt(cursor.getColumnIndex("NewUserIndex"))) : -1);
                    same = cursor.getInt(cursor.getColumnIndex("IsAllLanguageSame")) == 1;
                    // An AdvancedID or ShowID of 0 or less leaves the base class's advance or show
                    // data unset.
                    int advancedId = cursor.getInt(cursor.getColumnIndex("AdvancedID"));
                    if (advancedId > 0) {
                        setAdvanceBean(advancedId);
                    }
                    int showId = cursor.getInt(cursor.getColumnIndex("ShowID"));
                    if (showId > 0) {
                        setShowBean(showId);
                    }
                }
            }
            //图片
            String[] pictures = UserModel.getPictures(itemId);
            if (pictures != null) {
                picture = pictures[0];
            }
            int[] colors = UserModel.getColors(itemId);
            if (colors != null) {
                //颜色
                color = colors[0];
            }
            Text[] texts = UserModel.getTexts(itemId);
            if (texts != null) {
                text = texts[0];
            }
        }
    }

    public boolean isTrigger() {
        return trigger;
    }

    /**
     * 根据状态处理
     *
     * @return 跳转画面index
     */
    public int getIndex() {
        // temp is the target screen; lastIndex and lastTemp then shift so that lastTemp holds this
        // result and lastIndex the one before it. Trace from the start values 1 and 1: a jump to 5
        // returns 5 (lastIndex 1, lastTemp 5), then a jump to 8 returns 8 (5, 8), then a back
        // button returns 5 and leaves (8, 5), so a second back returns 8 again.
        int temp;
        if (function) {
            temp = index;
        } else {
            temp = lastIndex;
        }
        // These static fields are shared by every SceneButtonBean, so calling getIndex without
        // actually switching screens still shifts the history.
        lastIndex = lastTemp;
        lastTemp = temp;
        return temp;
    }

    /**
     * 不切换用户权限时为-1
     *
     * @return 跳转权限index
     */
    public byte getUserIndex() {
        return userIndex;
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

    public int[] getAllId() {
        ArrayList<Integer> idList = new ArrayList<>();
        // A show bit address above 0 is used in place of the word address. The advance address
        // from the base class is added on its own, and null is returned when no address is above
        // 0.
        int showBitAddress = getShowBitAddress();
        if (showBitAddress > 0) {
            //比特地址
            idList.add(showBitAddress);
        } else {
            int wordShowAddr = getShowWordAddress();
            if (wordShowAddr > 0) {
                idList.add(wordShowAddr);
            }
        }
        //高级显示地址
        int advanceAddress = getAdvanceAddr();
        if (advanceAddress > 0) {
            idList.add(advanceAddress);
        }
        int length = idList.size();
        if (length > 0) {
            int[] idArray = new int[length];
            for (int i = 0; i < length; i++) {
                idArray[i] = idList.get(i);
            }
            return idArray;
        } else {
            return null;
        }
    }

    public boolean isSame() {
        return same;
    }
}

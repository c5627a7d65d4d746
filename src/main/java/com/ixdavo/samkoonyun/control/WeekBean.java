package com.ixdavo.samkoonyun.control;

import android.database.Cursor;

import com.ixdavo.samkoonyun.info.Text;
import com.ixdavo.samkoonyun.model.UserModel;
import com.ixdavo.samkoonyun.presenter.UserPresenter;

/**
 * 星期显示控件相关控件属性
 */
public final class WeekBean extends BaseControlBean {
    /**
     * 多语言文字是否相同
     */
    private boolean same;
    /**
     * 多语言文字
     */
    private final Text[] texts;
    /**
     * 颜色
     */
    private final int[] colors;

    /**
     * Colors and texts are loaded from itemId even when db is null. Only the same flag depends
     * on the ControlWeekDisplay row.
     */
    public WeekBean(int itemId, double x, double y, float posZ, double width, double height, int id) {
        super(x, y, posZ, width, height);
        if (UserPresenter.db != null) {
            try (Cursor cursor = UserPresenter.db.query("ControlWeekDisplay",
                    new String[]{"IsAllLanguageSame"},
                    "ID = ?", new String[]{String.valueOf(id)}, null, null, null)) {
                if (cursor.moveToFirst()) {
                    same = cursor.getInt(cursor.getColumnIndex("IsAllLanguageSame")) == 1;
                }
            }
        }
        colors = UserModel.getColors(itemId);
        texts = UserModel.getTexts(itemId);
    }

    /**
     * @param position 星期编号
     * @return 该星期的颜色
     */
    public int getColor(int position) {
        // A position of 7 or more, or a missing color list, gives 0.
        return position < 7 && colors != null ? colors[position] : 0;
    }

    /**
     * @param position 星期编号
     * @return 每一个星期的显示文字
     */
    public Text getText(int position) {
        // A position of 7 or more, or a missing text list, gives null.
        return position < 7 && texts != null ? texts[position] : null;
    }

    /**
     * 多语言文字是否相同
     */
    public boolean isSame() {
        return same;
    }
}

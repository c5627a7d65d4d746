/*
 * Loads one Advance row by id and flattens its optional bit control or level control, plus three
 * plain values, into read-only fields. All reads happen in the constructor through the shared
 * UserPresenter.db. When that is null or a row is missing, the fields keep their defaults: address
 * -1, level null, flags false, time 0. A positive BitCtrlId wins, and ValidLevelCtrl is read only
 * when it is zero or less, so at most one of address or level gets filled.
 */
package com.ixdavo.samkoonyun.info;

import android.database.Cursor;

import com.ixdavo.samkoonyun.presenter.UserPresenter;

public final class AdvanceBean {
    /**
     * -1 means no bit control; it stays so unless a matching BitCtrl row is found.
     */
    private int address = -1;
    private boolean state;
    /**
     * Boxed so that null can mean no level control was loaded.
     */
    private Byte level;
    private boolean show;
    private boolean password;
    private int time;

    public AdvanceBean(int id) {
        if (UserPresenter.db != null) {
            // Every cursor is opened in try-with-resources, so it closes even if a column read
            // throws.
            try (Cursor advanceCursor = UserPresenter.db.query("Advance", new String[]{"BitCtrlId", "ValidLvCtrlId", "ShowInvalid", "ReqPassword", "PressTime"}, "Id = ?", new String[]{String.valueOf(id)},
                    null, null, null)) {
                if (advanceCursor.moveToFirst()) {
                    int bitCtrlId = advanceCursor.getInt(advanceCursor.getColumnIndex("BitCtrlId"));
                    if (bitCtrlId > 0) {
                        try (Cursor cursor = UserPresenter.db.query("BitCtrl", new String[]{"Addr", "ValidState"}, "Id = ?", new String[]{String.valueOf(bitCtrlId)},
                                null, null, null)) {
                            if (cursor.moveToFirst()) {
                                address = cursor.getInt(cursor.getColumnIndex("Addr"));
                                state = cursor.getInt(cursor.getColumnIndex("ValidState")) == 1;
                            }
                        }
                    } else {
                        int validLvCtrlId = advanceCursor.getInt(advanceCursor.getColumnIndex("ValidLvCtrlId"));
                        if (validLvCtrlId > 0) {
                            try (Cursor cursor = UserPresenter.db.query("ValidLevelCtrl", new String[]{"Level1", "Level2", "Level3", "Level4",
                                    "Level5", "Level6", "Level7", "Level8"}, "Id = ?", new String[]{String.valueOf(validLvCtrlId)}, null, null, null)) {
                                if (cursor.moveToFirst()) {
                                    // Packs Level1..Level8 into one bit per level, Level1 lowest.
                                    // For example, Level1=1 and Level3=1 with the rest 0 give
                                    // 0b00000101 = 5. The cast to byte makes Level8 the sign bit,
                                    // so a set Level8 gives a negative value, the same bit layout
                                    // User.getPermission tests with AND.
                                    level = (byte) (cursor.getInt(cursor.getColumnIndex("Level1")) | cursor.getInt(cursor.getColumnIndex("Level2")) << 1
                                            | cursor.getInt(cursor.getColumnIndex("Level3")) << 2 | cursor.getInt(cursor.getColumnIndex("Level4")) << 3
                                            | cursor.getInt(cursor.getColumnIndex("Level5")) << 4 | cursor.getInt(cursor.getColumnIndex("Level6")) << 5
                                            | cursor.getInt(cursor.getColumnIndex("Level7")) << 6 | cursor.getInt(cursor.getColumnIndex("Level8")) << 7);
                                }
                            }
                        }
                    }
                    // Read whichever control branch ran.
                    show = advanceCursor.getInt(advanceCursor.getColumnIndex("ShowInvalid")) == 1;

                    password = advanceCursor.getInt(advanceCursor.getColumnIndex("ReqPassword")) == 1;

                    time = advanceCursor.getInt(advanceCursor.getColumnIndex("PressTime"));
                }
            }
        }
    }

    public int getAddress() {
        return address;
    }

    public boolean isState() {
        return state;
    }

    public Byte getLevel() {
        return level;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isPassword() {
        return password;
    }

    public int getTime() {
        return time;
    }
}

/*
 * Resolves the visibility rule of one Show row by id into one of three kinds: a bit condition, a
 * level bitmask, or a word condition held in the nested WordShow. The kinds are tried in that
 * order and only the first with a positive id is loaded, so at most one of bitAddress, level and
 * wordShow is set. All lookups run in the constructors against UserPresenter.db. When it is null
 * or a row is missing, bitAddress stays -1 and level and wordShow stay null.
 */
package com.ixdavo.samkoonyun.info;

import android.database.Cursor;

import com.ixdavo.samkoonyun.presenter.UserPresenter;

import java.math.BigDecimal;

public final class ShowBean {
    /**
     * -1 means no bit condition was loaded.
     */
    private int bitAddress = -1;
    private boolean bitValidStatus;
    private Byte level;
    private WordShow wordShow;

    public ShowBean(int id) {
        if (UserPresenter.db != null) {
            try (Cursor cursor = UserPresenter.db.query("Show", new String[]{"BitCtrlId", "ValidLvCtrlId", "WordCtrlId"}, "Id = ?", new String[]{String.valueOf(id)},
                    null, null, null)) {
                if (cursor.moveToFirst()) {
                    int bitCtrlId = cursor.getInt(cursor.getColumnIndex("BitCtrlId"));
                    if (bitCtrlId > 0) {
                        try (Cursor cursor1 = UserPresenter.db.query("BitCtrl", new String[]{"Addr", "ValidState"}, "Id = ?", new String[]{String.valueOf(bitCtrlId)},
                                null, null, null)) {
                            if (cursor1.moveToFirst()) {
                                bitAddress = cursor1.getInt(cursor1.getColumnIndex("Addr"));
                                // An address of zero or less keeps bitValidStatus false even if
                                // ValidState is 1.
                                if (bitAddress > 0) {
                                    bitValidStatus = cursor1.getInt(cursor1.getColumnIndex("ValidState")) == 1;
                                }
                            }
                        }
                    } else {
                        int validLvCtrlId = cursor.getInt(cursor.getColumnIndex("ValidLvCtrlId"));
                        if (validLvCtrlId > 0) {
                            try (Cursor cursor1 = UserPresenter.db.query("ValidLevelCtrl", new String[]{"Level1", "Level2", "Level3", "Level4",
                                    "Level5", "Level6", "Level7", "Level8"}, "Id = ?", new String[]{String.valueOf(validLvCtrlId)}, null, null, null)) {
                                if (cursor1.moveToFirst()) {
                                    // Uses the same one-bit-per-level packing as AdvanceBean:
                                    // Level2=1 and Level4=1 give 0b1010 = 10, and Level8 lands in
                                    // the sign bit of the byte.
                                    level = (byte) (cursor1.getInt(cursor1.getColumnIndex("Level1")) | cursor1.getInt(cursor1.getColumnIndex("Level2")) << 1
                                            | cursor1.getInt(cursor1.getColumnIndex("Level3")) << 2 | cursor1.getInt(cursor1.getColumnIndex("Level4")) << 3
                                            | cursor1.getInt(cursor1.getColumnIndex("Level5")) << 4 | cursor1.getInt(cursor1.getColumnIndex("Level6")) << 5
                                            | cursor1.getInt(cursor1.getColumnIndex("Level7")) << 6 | cursor1.getInt(cursor1.getColumnIndex("Level8")) << 7);
                                }
                            }
                        } else {
                            int wordCtrlId = cursor.getInt(cursor.getColumnIndex("WordCtrlId"));
                            if (wordCtrlId > 0) {
                                // Only reached when both BitCtrlId and ValidLvCtrlId are zero or
                                // less.
                                wordShow = new WordShow(wordCtrlId);
                            }
                        }
                    }
                }
            }
        }
    }

    public Byte getLevel() {
        return level;
    }

    public int getBitAddress() {
        return bitAddress;
    }

    public boolean isBitValidStatus() {
        return bitValidStatus;
    }

    public WordShow getWordShow() {
        return wordShow;
    }

    /**
     * Word condition read from VisibilityWordControl: either a single comparison value or, for
     * condition 3 with ValueRange set to 1, a min and max range.
     */
    public final static class WordShow {
        private int wordAddress = -1;
        private int condition;
        private BigDecimal value;
        private BigDecimal min;
        private BigDecimal max;

        WordShow(int id) {
            if (UserPresenter.db != null) {
                try (Cursor cursor = UserPresenter.db.query("VisibilityWordControl", new String[]{
                        "Addr", "Condition", "ValueRange", "ConditionValue", "ValueMinLimit", "ValueMaxLimit"}, "Id = ?", new String[]{String.valueOf(id)},
                        null, null, null)) {
                    if (cursor.moveToFirst()) {
                        wordAddress = cursor.getInt(cursor.getColumnIndex("Addr"));
                        condition = cursor.getInt(cursor.getColumnIndex("Condition"));
                        // Range mode fills min and max and leaves value null. Every other case
                        // fills value and leaves min and max null, which the getters turn into
                        // zero.
                        if (condition == 3 && cursor.getInt(cursor.getColumnIndex("ValueRange")) == 1) {
                            try {
                                min = new BigDecimal(cursor.getString(cursor.getColumnIndex("ValueMinLimit")));
                                // If only the max limit fails to parse, min keeps its parsed
                                // value.
                                max = new BigDecimal(cursor.getString(cursor.getColumnIndex("ValueMaxLimit")));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                // An unparsable comparison value falls back to zero, unlike the
                                // range limits, which stay null on failure.
                                value = new BigDecimal(cursor.getString(cursor.getColumnIndex("ConditionValue")));
                            } catch (NumberFormatException e) {
                                value = BigDecimal.ZERO;
                            }
                        }
                    }
                }
            }
        }

        public int getWordAddress() {
            return wordAddress;
        }

        public int getCondition() {
            return condition;
        }

        /**
         * Returns null when range mode was loaded or no row was found.
         */
        public BigDecimal getValue() {
            return value;
        }

        public BigDecimal getMin() {
            return min == null ? BigDecimal.ZERO : min;
        }

        public BigDecimal getMax() {
            return max == null ? BigDecimal.ZERO : max;
        }
    }
}

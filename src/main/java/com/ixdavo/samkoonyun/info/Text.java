/*
 * Immutable text style holding bold, italic and underline flags, a colour, the distance and
 * twinkle values, an alignment, and arrays of strings and font sizes read by index. The
 * constructor turns the raw position code into Android Gravity flags through getGravity, so
 * getPosition returns flags, not the code.
 */
package com.ixdavo.samkoonyun.info;

import android.view.Gravity;

public final class Text {
	private final boolean bold;
	private final boolean italic;
	private final boolean underline;
	private final int color;
	private final int distance;
	private final int twinkle;
	private final int position;
	private final String[] texts;
	private final float[] fontSize;
	public Text(boolean bold, boolean italic, boolean underline, int color, int distance, int twinkle, int position, String[] texts, float[] fontSize) {
		this.bold = bold;
		this.italic = italic;
		this.underline = underline;
		this.color = color;
		this.distance = distance;
		this.twinkle = twinkle;
		this.texts = texts;
		this.fontSize = fontSize;
		this.position=getGravity(position);
	}

	public boolean isBold() {
		return bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public boolean isUnderline() {
		return underline;
	}

	public int getColor() {
		return color;
	}

	public int getDistance() {
		return distance;
	}

	public int getTwinkle() {
		return twinkle;
	}

	public int getPosition() {
		return position;
	}

	/**
	 * Indexes the array directly, so an index outside texts throws ArrayIndexOutOfBoundsException.
	 */
	public String getTexts(int index) {
		return texts[index];
	}


	/**
	 * 获取文字大小
	 */
	public float getFontSize(int index) {
		return fontSize[index];
	}
	/**
	 * Maps codes 1 to 9 onto a three-by-three grid read row by row from the top left. For example,
	 * 3 gives END|TOP and 8 gives CENTER_HORIZONTAL|BOTTOM. Codes 0 and 5, and any unlisted code,
	 * give CENTER.
	 */
	public static int getGravity(int position){
		switch (position){
			case 1:
				return Gravity.START|Gravity.TOP;
			case 2:
				return Gravity.CENTER_HORIZONTAL|Gravity.TOP;
				case 3:
				return Gravity.END|Gravity.TOP;
				case 4:
				return Gravity.START|Gravity.CENTER_VERTICAL;
				case 5:
				case 0:
				return Gravity.CENTER;
				case 6:
				return Gravity.END|Gravity.CENTER_VERTICAL;
				case 7:
					return Gravity.BOTTOM|Gravity.START;
				case 8:
					return Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
				case 9:
					return Gravity.BOTTOM|Gravity.END;
		}
		return Gravity.CENTER;
	}
}

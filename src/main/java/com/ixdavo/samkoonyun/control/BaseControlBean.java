/*
 * Holds a control's immutable position, depth and size, plus shared numeric codes, for the control
 * beans.
 */
package com.ixdavo.samkoonyun.control;

public abstract class BaseControlBean {
    /**
     * Radix codes for number display, DEC through BIN.
     */
    public static final int DEC = 0;
    public static final int HEX = 1;
    public static final int OCT = 2;
    public static final int BIN = 3;
    /**
     * Data-type codes form a separate set that reuses values of the radix codes, so INT16 equals
     * OCT; compare each code only within its own set.
     */
    public static final int INT16 = 2;
    public static final int INT32 = 3;
    public static final int FLOAT = 6;

    private final double posX, posY;
    private final float valueZ;
    private final double width, height;

    BaseControlBean(double posX, double posY, float posZ, double width, double height) {
        this.posX = posX;
        this.posY = posY;
        valueZ = posZ;
        this.width = width;
        this.height = height;
    }

    public final double getPosX() {
        return posX;
    }

    public final double getPosY() {
        return posY;
    }

    public final double getWidth() {
        return width;
    }

    public final double getHeight() {
        return height;
    }

    public final float getValueZ() {
        return valueZ;
    }

}

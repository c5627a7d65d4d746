/*
 * Rectangle shape control that passes the ControlRect table and its id to BaseShapeBean.
 */
package com.ixdavo.samkoonyun.control;

/**
 * 矩形控件相关数据
 */
public final class RectangleBean extends BaseShapeBean {
    public RectangleBean(double x, double y, float posZ, double width, double height, int id) {
        super("ControlRect", x, y, posZ, width, height, id);
    }
}

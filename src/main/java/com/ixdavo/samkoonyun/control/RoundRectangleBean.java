/*
 * Rounded rectangle shape control; BaseShapeBean loads its data from the ControlRoundRect row with
 * this id.
 */
package com.ixdavo.samkoonyun.control;

/**
 * 圆角矩形控件相关数据
 */
public final class RoundRectangleBean extends BaseShapeBean {
    public RoundRectangleBean(double x, double y, float posZ, double width, double height, int id) {
        super("ControlRoundRect", x, y, posZ, width, height, id);
    }
}

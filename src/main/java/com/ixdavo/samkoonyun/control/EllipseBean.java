/*
 * Shape item that passes the ControlEllipse table and its row id to the shared shape loader.
 */
package com.ixdavo.samkoonyun.control;

public final class EllipseBean extends BaseShapeBean {
    public EllipseBean(double x, double y, float posZ, double w, double h, int controlId) {
        super("ControlEllipse", x, y, posZ, w, h, controlId);
    }
}

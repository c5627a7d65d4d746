package com.ixdavo.samkoonyun.control;

/**
 * Polyline path read from the ControlFoldLine table by its control id.
 */
public final class FoldLineBean extends BasePathBean {
    public FoldLineBean(int itemId, double x, double y, float angle, double w, double h, int foldLineCtrlId) {
        super("ControlFoldLine", itemId, x, y, angle, w, h, foldLineCtrlId);
    }
}

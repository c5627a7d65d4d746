package com.ixdavo.samkoonyun.control;

/**
 * Freehand path read from the ControlFreeLine table by its control id.
 */
public final class FreeLineBean extends BasePathBean {
    public FreeLineBean(int itemId, double x, double y, float angle, double w, double h, int freeLineCtrlId) {
        super("ControlFreeLine", itemId, x, y, angle, w, h, freeLineCtrlId);
    }
}

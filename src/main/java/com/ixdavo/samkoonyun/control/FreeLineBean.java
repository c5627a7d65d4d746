/*
 * Path item that hands the ControlFreeLine table, item id and row id to the shared path loader.
 */
package com.ixdavo.samkoonyun.control;

public final class FreeLineBean extends BasePathBean {
    public FreeLineBean(int itemId, double x, double y, float posZ, double w, double h, int freeLineCtrlId) {
        super("ControlFreeLine", itemId, x, y, posZ, w, h, freeLineCtrlId);
    }
}

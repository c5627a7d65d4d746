/*
 * Path item that hands the ControlFoldLine table, item id and row id to the shared path loader.
 */
package com.ixdavo.samkoonyun.control;

public final class FoldLineBean extends BasePathBean {
    public FoldLineBean(int itemId, double x, double y, float posZ, double w, double h, int foldLineCtrlId) {
        super("ControlFoldLine", itemId, x, y, posZ, w, h, foldLineCtrlId);
    }
}

/*
 * Lets controls report a display level and recheck visibility against it.
 */
package com.ixdavo.samkoonyun.presenter;

public interface IShow {

    Byte getShowLevel();

    void refreshShowLevel();
}

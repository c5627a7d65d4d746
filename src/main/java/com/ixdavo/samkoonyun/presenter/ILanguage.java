/*
 * Lets controls with per-language text redraw it on language change.
 */
package com.ixdavo.samkoonyun.presenter;

public interface ILanguage {

    boolean isSame();

    void refreshLanguage();
}

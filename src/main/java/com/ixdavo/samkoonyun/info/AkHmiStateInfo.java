package com.ixdavo.samkoonyun.info;

/**
 * State of the HMI being operated.
 */
public final class AkHmiStateInfo {
    private AkHmiStateInfo() {
    }

    /**
     * The serial number of the HMI whose screens are opened; it keys the saved device password.
     */
    public static String SNCode;
}

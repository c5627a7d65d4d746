package com.ixdavo.samkoonyun.info;

/**
 * A value to write to an HMI variable after a control acts.
 */
public final class NotificationBean {
    private final int id;
    private final String value;

    /**
     * @param address the variable's address, which is its id
     */
    public NotificationBean(int address, String value) {
        this.id = address;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}

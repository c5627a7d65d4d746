package com.ixdavo.samkoonyun.info;

public final class User {
    private final String name;
    /**
     * A bit mask of granted levels, tested by getPermission.
     */
    private final byte permission;

    public User(String name, byte permission) {
        this.name = name;
        this.permission = permission;
    }


    public String getName() {
        return name;
    }

    /**
     * Whether any of the given permission bits is granted to this user.
     */
    public boolean getPermission(byte permission) {
        // For example, a user holding 0b0101 passes a query of 0b0100. A query of 0 is always
        // false.
        return (permission & this.permission) != 0;
    }
}

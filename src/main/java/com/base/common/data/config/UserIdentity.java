/*
 * A lazily created, synchronized singleton holding one mutable uuid field.
 */
package com.base.common.data.config;

/**
 * Identity of this installation: the device uuid kept in the user info file.
 */
public class UserIdentity {

    private static UserIdentity instance;

    /**
     * volatile so a value written on one thread is seen by readers on other threads.
     */
    public volatile String uuid;

    public static synchronized UserIdentity getInstance() {
        if (instance == null) {
            instance = new UserIdentity();
        }
        return instance;
    }
}

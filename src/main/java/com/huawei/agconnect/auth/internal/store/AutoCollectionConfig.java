/*
 * One process-wide switch, created eagerly. The flag is volatile, so a change made on one thread
 * is seen at once by readers on any other.
 */
package com.huawei.agconnect.auth.internal.store;

/** Whether the AAID may be collected automatically; on until the app turns it off. */
public class AutoCollectionConfig {
    private static final AutoCollectionConfig INSTANCE = new AutoCollectionConfig();

    private volatile boolean enabled = true;

    public static AutoCollectionConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

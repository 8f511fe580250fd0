// Stand-in for the IAB OM SDK partner build (com.iab.omid.library.discovery2), which no package registry serves.
package com.iab.omid.library.discovery2;

import android.content.Context;

/**
 * The SDK's entry point. Activation happens once per process; later calls find it active.
 */
public final class Omid {

    private static boolean active;

    private Omid() {}

    public static void activate(Context applicationContext) {
        if (applicationContext == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}

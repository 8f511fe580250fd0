// Stand-in for the Blueshift Android SDK (com.blueshift:android-sdk-v2), which no package registry serves.
package com.blueshift;

import android.util.Log;

/**
 * The SDK's log switch: messages below the set level (android.util.Log priorities) are dropped.
 */
public class BlueshiftLogger {

    private static final String TAG = "Blueshift";
    private static volatile int logLevel = Log.WARN;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    static void log(int priority, String message) {
        if (priority >= logLevel) {
            Log.println(priority, TAG, message);
        }
    }
}

// Stand-in for the Blueshift Android SDK (com.blueshift:android-sdk-v2), which no package registry serves.
package com.blueshift.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blueshift.Blueshift;

import java.util.UUID;

/**
 * The device id the SDK identifies users by. For INSTANCE_ID_PKG_NAME it is this install's id
 * (made once, kept in the SDK's preferences) joined to the package name by a colon.
 */
public class DeviceUtils {

    private static final String PREFS = "com.blueshift.sdk_preferences";
    private static final String INSTALL_ID = "install_id";

    public static String getDeviceId(Context context) {
        Blueshift.DeviceIdSource source = Blueshift.getInstance(context).getDeviceIdSource();
        String installId = installId(context);
        switch (source) {
            case INSTANCE_ID_PKG_NAME:
            default:
                return installId + ":" + context.getPackageName();
        }
    }

    private static synchronized String installId(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(INSTALL_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(INSTALL_ID, id).apply();
        }
        return id;
    }
}

// Stand-in for the Blueshift Android SDK (com.blueshift:android-sdk-v2), which no package registry serves.
package com.blueshift;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.blueshift.model.Configuration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance per process. Tracked events wait in a queue (oldest dropped past its size) for an
 * upload to the Blueshift API, which this build has no host for; in-app messages are shown only
 * on a registered activity, and none arrive without that host.
 */
public class Blueshift {

    /** Where the device id of {@link com.blueshift.util.DeviceUtils} comes from. */
    public enum DeviceIdSource {
        INSTANCE_ID_PKG_NAME
    }

    private static final int MAX_QUEUED_EVENTS = 100;
    private static Blueshift instance;

    private final List<Map<String, Object>> pendingEvents = new ArrayList<>();
    private Configuration configuration;
    private WeakReference<Activity> inAppActivity;
    private String inAppScreen;

    private Blueshift() {
    }

    /**
     * The context argument is ignored here, whereas the real SDK keeps the application context it
     * is given.
     */
    public static synchronized Blueshift getInstance(Context context) {
        if (instance == null) {
            instance = new Blueshift();
        }
        return instance;
    }

    public synchronized void initialize(Configuration configuration) {
        this.configuration = configuration;
        BlueshiftLogger.log(Log.INFO, "Initialized; push " + configuration.isPushEnabled()
                + ", in-app " + configuration.isInAppEnabled());
        if (configuration.isEnableAutoAppOpenFiring()) {
            trackAppOpen(true);
        }
    }

    public DeviceIdSource getDeviceIdSource() {
        Configuration config = configuration;
        return config != null && config.getDeviceIdSource() != null
                ? config.getDeviceIdSource() : DeviceIdSource.INSTANCE_ID_PKG_NAME;
    }

    public void trackAppOpen(boolean canBatchThisEvent) {
        track("app_open", new HashMap<String, Object>(), canBatchThisEvent);
    }

    public void identifyUserByDeviceId(String deviceId, HashMap<String, Object> details, boolean canBatchThisEvent) {
        HashMap<String, Object> params = details != null ? new HashMap<>(details) : new HashMap<String, Object>();
        params.put("device_id", deviceId);
        track("identify", params, canBatchThisEvent);
    }

    public synchronized void registerForInAppMessages(Activity activity, String screenName) {
        inAppActivity = new WeakReference<>(activity);
        inAppScreen = screenName;
        BlueshiftLogger.log(Log.DEBUG, "In-app messages go to " + screenName);
    }

    public synchronized void unregisterForInAppMessages(Activity activity) {
        if (inAppActivity != null && inAppActivity.get() == activity) {
            inAppActivity = null;
            inAppScreen = null;
        }
    }

    private synchronized void track(String event, Map<String, Object> params, boolean canBatch) {
        if (configuration == null) {
            BlueshiftLogger.log(Log.WARN, "Event " + event + " dropped: SDK not initialized");
            return;
        }
        Map<String, Object> entry = new HashMap<>(params);
        entry.put("event", event);
        entry.put("timestamp", System.currentTimeMillis());
        entry.put("batch", canBatch);
        // Events stay only in this in-memory list, which nothing reads, so they are neither stored
        // nor sent and are lost with the process; the real SDK sends them on to the Blueshift API.
        pendingEvents.add(Collections.unmodifiableMap(entry));
        if (pendingEvents.size() > MAX_QUEUED_EVENTS) {
            pendingEvents.remove(0);
        }
        BlueshiftLogger.log(Log.DEBUG, "Queued " + event + " " + params);
    }
}

// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no package registry here serves.
package com.google.firebase.crashlytics;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps what a crash report carries: custom keys and the recent log, each line stamped with the
 * milliseconds since start. A recorded non-fatal exception is reported with its thread, time,
 * keys and log; reports go to logcat, as this build has no Crashlytics host.
 */
public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final int MAX_LOG_LINES = 256;
    private static final int MAX_KEYS = 64;
    private static FirebaseCrashlytics instance;

    private final long startMillis = SystemClock.elapsedRealtime();
    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private final Deque<String> logLines = new ArrayDeque<>();

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "recordException called with null throwable");
            return;
        }
        StringBuilder report = new StringBuilder("Non-fatal on thread ")
                .append(Thread.currentThread().getName())
                .append(" at ").append(System.currentTimeMillis())
                .append("\nkeys ").append(customKeys);
        for (String line : logLines) {
            report.append('\n').append(line);
        }
        Log.e(TAG, report.toString(), throwable);
    }

    public synchronized void log(String message) {
        logLines.addLast((SystemClock.elapsedRealtime() - startMillis) + " " + message);
        if (logLines.size() > MAX_LOG_LINES) {
            logLines.removeFirst();
        }
    }

    public synchronized void setCustomKey(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("Custom key must not be null");
        }
        if (customKeys.containsKey(key) || customKeys.size() < MAX_KEYS) {
            customKeys.put(key, value);
        } else {
            Log.w(TAG, "Custom key " + key + " dropped: at most " + MAX_KEYS + " keys");
        }
    }
}

// Stand-in for the GMS measurement internal class zzfu (play-services-measurement), whose obfuscated internals no served release carries under these names.
package com.google.android.gms.measurement.internal;

import android.util.Log;

/**
 * The measurement service: zzau() is its log, whose zzk(), zzb() and zze() are the warning, info
 * and error channels; each channel's zza(message) writes the message at its level.
 */
public class zzfu {

    private static final String TAG = "FA";
    private final Logger logger = new Logger();

    public Logger zzau() {
        return logger;
    }

    /** The service's log. */
    public static final class Logger {
        private final Channel warning = new Channel(Log.WARN);
        private final Channel info = new Channel(Log.INFO);
        private final Channel error = new Channel(Log.ERROR);

        public Channel zzk() {
            return warning;
        }

        public Channel zzb() {
            return info;
        }

        public Channel zze() {
            return error;
        }
    }

    /** One level of the log. */
    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void zza(String message) {
            Log.println(priority, TAG, message);
        }
    }
}

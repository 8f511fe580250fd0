package app.heartbeat.core;

import timber.log.Timber;

/**
 * Console logger of the heartbeat components. Nothing is written until {@link #enabled} is set
 * to TRUE; each message goes out under the tag of the component that wrote it.
 */
public class DebugLogger {

    public Boolean enabled = Boolean.FALSE;

    public void debug(String tag, String message) {
        if (isEnabled()) {
            Timber.tag(tag).d(message);
        }
    }

    public void info(String tag, String message) {
        if (isEnabled()) {
            Timber.tag(tag).i(message);
        }
    }

    public void warn(String tag, String message) {
        if (isEnabled()) {
            Timber.tag(tag).w(message);
        }
    }

    public void error(String tag, String message) {
        if (isEnabled()) {
            Timber.tag(tag).e(message);
        }
    }

    private boolean isEnabled() {
        return Boolean.TRUE.equals(enabled);
    }
}

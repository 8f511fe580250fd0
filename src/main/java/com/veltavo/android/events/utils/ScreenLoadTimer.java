/*
 * Measures milliseconds elapsed since two separately marked starts, screen paint and content load,
 * using wall-clock time. A timestamp of zero means not started, so each time getter returns 0
 * until its setter has run.
 */
package com.veltavo.android.events.utils;

public class ScreenLoadTimer {

    public long screenPaintStartTimestamp;
    public long contentLoadStartTimestamp;

    public ScreenLoadTimer() {
        this.screenPaintStartTimestamp = 0;
        this.contentLoadStartTimestamp = 0;
    }

    public long getContentLoadStartTimestamp() {
        return contentLoadStartTimestamp;
    }

    public long getContentLoadTime() {
        if (contentLoadStartTimestamp == 0) {
            return 0;
        } else {
            // A start at 1000 and a read at 1450 give 450. Repeated reads keep growing, because no
            // method stops the clock.
            return System.currentTimeMillis() - getContentLoadStartTimestamp();
        }
    }

    public long getScreenPaintStartTimestamp() {
        return screenPaintStartTimestamp;
    }

    public long getScreenPaintTime() {
        if (screenPaintStartTimestamp == 0) {
            return 0;
        } else {
            return System.currentTimeMillis() - getScreenPaintStartTimestamp();
        }
    }

    /**
     * Only content load offers this check; for paint, callers compare the public field with 0.
     */
    public boolean isContentLoadTimeStarted() {
        return contentLoadStartTimestamp != 0;
    }

    public void setContentLoadStartTimestamp() {
        this.contentLoadStartTimestamp = System.currentTimeMillis();
    }

    public void setScreenPaintStartTimestamp() {
        this.screenPaintStartTimestamp = System.currentTimeMillis();
    }
}

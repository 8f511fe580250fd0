package com.veltavo.android.events.callbacks;

import com.veltavo.android.events.payloads.ErrorPayload;

/**
 * A callback used in a listener pattern when Player errors occur.
 */
public interface ErrorCallback {

    /**
     * Fires when an ErrorEvent occurs.
     *
     * @param errorPayload The payload to be used in the event.
     */
    void FireErrorEvent(ErrorPayload errorPayload);
}

/*
 * Passes each error payload to the DiscoveryEventTracker; a null payload throws
 * NullPointerException before anything is tracked.
 */
package app.analytics

import com.veltavo.android.events.callbacks.ErrorCallback
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.tve.data.model.events.DiscoveryEventTracker

class ErrorEventForwarder(
    private val discoveryEventTracker: DiscoveryEventTracker,
) : ErrorCallback {
    override fun FireErrorEvent(payload: ErrorPayload?) {
        discoveryEventTracker.trackEvent(payload!!)
    }
}

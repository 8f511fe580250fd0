/*
 * Supplies a new VIEW BrowsePayload, with empty strings and zero numbers, on each call.
 */
package app.analytics.events

import com.veltavo.android.events.payloads.BrowsePayload

object BrowsePayloadProvider : Function0<BrowsePayload> {

    override fun invoke() = BrowsePayload(BrowsePayload.ActionType.VIEW, "", "", 0, 0)
}

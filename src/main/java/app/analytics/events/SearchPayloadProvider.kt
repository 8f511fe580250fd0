/*
 * Builds a new search payload on each call, preset to a manual search with zero counts for callers
 * to overwrite.
 */
package app.analytics.events

import com.veltavo.android.events.payloads.SearchPayload

object SearchPayloadProvider: () -> SearchPayload {
    override fun invoke() = SearchPayload(
        SearchPayload.ActionType.SEARCH,
        SearchPayload.SearchMethodType.MANUAL,
        "",
        0,
        0,
        "default",
        "",
        ""
    )
}

/*
 * Reports search activity as a discovery event. Each call takes a fresh payload from the provider,
 * fills in the query, result count, page and current screen from ScreenTracker, and hands the
 * payload to the tracker.
 */
package app.analytics.events

import app.article.model.CollectionItem
import app.di.KoinHelper
import com.veltavo.android.events.payloads.SearchPayload
import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import org.koin.core.Koin
import org.koin.core.KoinComponent

class SearchTracker(
    private val discoveryEvents: DiscoveryEventTracker,
    private val payloadProvider: () -> SearchPayload = SearchPayloadProvider
): KoinComponent {

    override fun getKoin(): Koin = KoinHelper.getKoin()

    /**
     * Reports a search for [query] that returned [results] on result page [page] (0 for the
     * first).
     */
    fun trackSearchPerformed(query: String, results: List<CollectionItem>, page: Int) {
        val payload = payloadProvider().apply {
            setSearchTerm(query)
            // The count is just the size of the list passed, so 20 items report 20.
            setResultsCount(results.size)
            setResultsPageNum(page)
            setScreenName(ScreenTracker.screenName)
            setScreenURI(ScreenTracker.screenURI)
        }
        discoveryEvents.trackEvent(payload)
    }

    companion object

}

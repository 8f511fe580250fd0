package app.analytics.events

import app.di.KoinHelper
import com.veltavo.android.events.payloads.SearchPayload
import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import org.koin.core.Koin
import org.koin.core.KoinComponent

class SearchTracker(
    private val discoveryEvents: DiscoveryEventTracker,
    private val payloadProvider: () -> SearchPayload = SearchPayloadProvider
): KoinComponent {

    /**
     * Lookups resolve from KoinHelper's Koin instance, not the global context.
     */
    override fun getKoin(): Koin = KoinHelper.getKoin()

    companion object

}

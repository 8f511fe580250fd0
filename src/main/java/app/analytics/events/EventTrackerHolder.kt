package app.analytics.events

import app.di.KoinHelper
import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Gives access to the DiscoveryEventTracker registered in Koin.
 */
class EventTrackerHolder : KoinComponent {
    /**
     * Resolved lazily on first access, from KoinHelper's Koin instance.
     */
    val eventTracker: DiscoveryEventTracker by inject()
    override fun getKoin() = KoinHelper.getKoin()
}

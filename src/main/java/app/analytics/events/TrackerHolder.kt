/*
 * Keeps the given DiscoveryEventTracker so it can be reached through tracker.
 */
package app.analytics.events

import com.veltavo.tve.data.model.events.DiscoveryEventTracker

internal class TrackerHolder(discoveryEvents: DiscoveryEventTracker) {
    val tracker: DiscoveryEventTracker = discoveryEvents
}

/*
 * Forwards analytics events to a composite plugin, which is built lazily on the first track call
 * from the Feature configuration.
 */
package app.user.tracking

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsPlugin
import app.analytics4.AnalyticsSink
import app.analytics4.CompositeAnalyticsPlugin
import app.luna.feature.Feature

class EventTracker : Feature<List<AnalyticsPlugin>>() {

    private val tracker = lazy { CompositeAnalyticsPlugin(config) }

    fun track(
        event: AnalyticsEvent,
        sink: AnalyticsSink?,
    ) {
        tracker.value.track(event, sink)
    }
}

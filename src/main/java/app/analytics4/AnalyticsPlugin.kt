/*
 * Contract for any destination that receives each tracked event, together with an optional sink.
 */
package app.analytics4

interface AnalyticsPlugin {
    fun track(event: AnalyticsEvent, sink: AnalyticsSink?)
}

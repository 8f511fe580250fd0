package app.analytics4

/**
 * Forwards every tracked event to all of the given plugins.
 */
class CompositeAnalyticsPlugin(private val plugins: List<AnalyticsPlugin>) : AnalyticsPlugin {
    /**
     * Plugins are called synchronously, in list order, with the same event and sink.
     */
    override fun track(event: AnalyticsEvent, sink: AnalyticsSink?) {
        event.toString()
        for (plugin in plugins) {
            plugin.track(event, sink)
        }
    }
}

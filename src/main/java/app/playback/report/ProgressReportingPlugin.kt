/*
 * Player plugin that keeps one progress reporter per loaded media item and feeds it player events.
 * Each source load stops the previous reporter and builds a new one from the item's plugin data.
 * Player states, plugin events and ON_DESTROY then go to that reporter. Before the first load and
 * after release there is no reporter, so every forwarding call is skipped. Cast, ad, metadata and
 * media info callbacks are ignored.
 */
package app.playback.report

import app.playback.report.PlaybackReportController
import app.cast.state2.CastState
import org.koin.ext.getFullName
import f.a.player.item.MediaItem as MediaItem2
import player.plugin.AppMetadata
import player.plugin.EventType2
import player.plugin.LifecycleEvent
import player.plugin.PlayerApi
import player.plugin.Plugin
import player.plugin.PluginEventListener
import player.plugin.event.PlayerEvent as AdEvent
import app.media.core.player.api.PlayerEvent
import app.media.core.player.api.PlayerInfoEvent

class ProgressReportingPlugin(private val progressReporterFactory: PlaybackReportController.UseCaseHolder) : Plugin<Any>, PluginEventListener {

    class Factory(private val progressReporterFactory: PlaybackReportController.UseCaseHolder) : Plugin.PluginFactory<Any, ProgressReportingPlugin> {

        /**
         * The factory id is the plugin's fully qualified class name, computed once per factory.
         */
        private val pluginId = ProgressReportingPlugin::class.getFullName()

        override val id: String = pluginId

        override fun create(config: Plugin.PluginConfig): ProgressReportingPlugin = ProgressReportingPlugin(progressReporterFactory)
    }

    private var currentReporter: PlaybackReportController? = null
    /**
     * These are the event types the player delivers to this plugin; getSupportedEvents returns
     * this same list instance on every call.
     */
    private val supportedEvents = listOf(
        EventType2.VIDEO_METADATA,
        EventType2.PLAYER_STATE,
        EventType2.LIFECYCLE
    )

    override fun onPluginEvent(playerApi: PlayerApi) {
        currentReporter?.takeAction(playerApi)
    }

    override fun onLifecycle(event: LifecycleEvent) {
        // only this lifecycle event reaches the reporter, as an idle player state
        when (event) {
            LifecycleEvent.ON_DESTROY -> currentReporter?.onPlayerEvent(PlayerEvent.Idle)
            else -> Unit
        }
    }

    override fun onSourceLoaded(mediaItem: MediaItem2, appMetadata: AppMetadata) {
        // The old reporter is stopped first so that two reporters never run at once for this
        // plugin.
        currentReporter?.stop()
        val mediaId = mediaItem.mediaId
        val channelId = mediaItem.pluginData["CHANNEL_ID"] as? String ?: ""
        val isPrerollCardShowing = mediaItem.metadata?.videoStreamType?.isPlayable() ?: false
        // The interval falls back to 1000 ms when the entry is absent or not a Long. A boxed Int
        // such as 5000 fails the as? Long cast and also yields 1000.
        val reportingIntervalMs = mediaItem.pluginData["PROGRESS_REPORT_INTERVAL"] as? Long ?: 1000L

        currentReporter = progressReporterFactory.create(
            mediaId = mediaId,
            channelId = channelId,
            isChannel = isPrerollCardShowing,
            reportingIntervalMs = reportingIntervalMs
        )
    }

    override fun onMetadata(appMetadata: AppMetadata) {
        // not needed
    }

    override fun onPlayerState(videoPlayerState: PlayerEvent) {
        currentReporter?.onPlayerEvent(videoPlayerState)
    }

    override fun onTrack(castState: CastState) {
        // not needed
    }

    override fun onAdEvent(event: AdEvent) {
        // not needed
    }

    override fun onMediaEvent(videoMetaData: PlayerInfoEvent) {
        // not needed
    }

    override fun getSupportedEvents(): List<EventType2> = supportedEvents

    override fun release() {
        currentReporter?.stop()
        currentReporter = null
    }
}

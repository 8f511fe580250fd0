/*
 * Contract for player plugins. Each plugin receives player state, media info, ad, cast, lifecycle,
 * source-loaded and metadata callbacks, and uses getSupportedEvents to declare which EventType2
 * categories it handles. A nested factory with a string id builds plugins from a PluginConfig, and
 * release ends a plugin's use.
 */
package player.plugin

import app.cast.state2.CastState
import app.media.core.player.api.PlayerInfoEvent
import app.media.core.player.api.PlayerEvent as PlayerStateEvent
import f.a.player.item.MediaItem as MediaItem2

interface Plugin<CONFIG : Any> {
    fun onPlayerState(event: PlayerStateEvent)
    fun onMediaEvent(event: PlayerInfoEvent)
    /**
     * Ad events use this package's own PlayerEvent type, not the player state event imported under
     * the PlayerStateEvent alias.
     */
    fun onAdEvent(event: player.plugin.event.PlayerEvent)
    fun onTrack(state: CastState)
    fun onLifecycle(event: LifecycleEvent)
    fun onSourceLoaded(item: MediaItem2, metadata: AppMetadata)
    fun onMetadata(metadata: AppMetadata)
    fun getSupportedEvents(): List<EventType2>
    fun release()

    // Config interface
    interface PluginConfig

    // Factory interface
    interface PluginFactory<CONFIG : Any, PLUGIN : Plugin<CONFIG>> {
        val id: String
        fun create(config: PluginConfig): PLUGIN
    }
}

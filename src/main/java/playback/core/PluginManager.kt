package playback.core

import app.player2.AudioRoutingState
import f.a.player.item.MediaItem as MediaItem2
import player.plugin.AppMetadata
import player.plugin.ContentListener
import player.plugin.EventType2
import player.plugin.LifecycleEvent
import player.plugin.PlayerApi
import player.plugin.Plugin
import player.plugin.PluginEventListener
import player.plugin.PluginRegistry
import ad.plugin.obstruction.ObstructionPluginApi

/**
 * This class manages the lifecycle of plugins, notifying them of events
 * and providing access to the plugin instances.
 */
class PluginManager(
    private val pluginFactoryProvider: PluginRegistry,
    private val pluginPlayerApi: PlayerApi,
    private val seekMediator: AudioRoutingState
) {
    private val logTag: String = this::class.java.simpleName

    /**
     * Must be assigned before any method runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var plugins: List<Plugin<*>>
    var pluginRegistry: ContentListener? = null

    // Returns the first obstruction plugin, or null if there is none.
    fun findPluginOfType(): ObstructionPluginApi<*>? {
        // When several plugins match, the earliest in list order wins.
        return plugins
            .filterIsInstance<ObstructionPluginApi<*>>()
            .firstOrNull()
    }

    // Dispatches a lifecycle event to supported plugins.
    fun dispatchLifecycleEvent(event: LifecycleEvent) {
        // Plugins that do not list LIFECYCLE are skipped.
        plugins
            .filter { it.getSupportedEvents().contains(EventType2.LIFECYCLE) }
            .forEach { it.onLifecycle(event) }
    }

    // Notifies all plugins with a source loaded event.
    fun notifyPlugins(
        mediaItem: MediaItem2,
        appMetadata: AppMetadata,
    ) {
        // Every plugin gets onSourceLoaded, whatever its supportedEvents. Listener plugins then
        // get onPluginEvent immediately after, in list order. An exception from one plugin stops
        // the rest.
        plugins.forEach { plugin ->
            plugin.onSourceLoaded(mediaItem, appMetadata)

            if (plugin is PluginEventListener) {
                plugin.onPluginEvent(pluginPlayerApi)
            }
        }
    }
}

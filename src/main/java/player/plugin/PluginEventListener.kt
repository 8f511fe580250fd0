/*
 * Callback that receives a PlayerApi when a plugin event occurs.
 */
package player.plugin

interface PluginEventListener {
    fun onPluginEvent(api: PlayerApi)
}

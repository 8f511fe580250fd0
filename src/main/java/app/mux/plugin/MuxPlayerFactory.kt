/*
 * Supplies the plugin framework with Mux tracking plugins, each one a new MuxPlayerTracker built
 * from the application context and the config held by this factory.
 */
package app.mux.plugin

import android.content.Context
import app.analytics.config.PlayerConfig
import player.plugin.Plugin
import org.koin.ext.getFullName

class MuxPlayerFactory(context: Context, private var muxConfig: PlayerConfig) : Plugin.PluginFactory<PlayerConfig, MuxPlayerTracker> {

    private val appContext: Context = context.applicationContext

    override val id: String = MuxPlayerFactory::class.getFullName()

    override fun create(config: Plugin.PluginConfig): MuxPlayerTracker {
        // The incoming plugin config is not read here, so every tracker shares the factory's
        // config instance.
        return MuxPlayerTracker(appContext, muxConfig)
    }
}

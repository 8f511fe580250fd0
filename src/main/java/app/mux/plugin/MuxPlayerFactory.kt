package app.mux.plugin

import android.content.Context
import app.analytics.config.PlayerConfig
import player.plugin.Plugin
import org.koin.ext.getFullName

class MuxPlayerFactory(context: Context, private var muxConfig: PlayerConfig) : Plugin.PluginFactory {

    /**
     * Holds the application context so that plugins do not retain an Activity.
     */
    private val appContext: Context = context.applicationContext

    private val playerId = MuxPlayerFactory::class.getFullName()

    override fun getId(): String = playerId

    /**
     * Every tracker created here shares the same muxConfig instance.
     */
    override fun create(config: Plugin.PluginConfig): Plugin {
        return MuxPlayerTracker(appContext, muxConfig)
    }
}

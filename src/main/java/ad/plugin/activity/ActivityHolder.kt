package ad.plugin.activity

import android.app.Activity
import android.content.Context
import player.plugin.Plugin

/**
 * Plugin config holding the activity, taken from the context by default when it is one.
 */
class ActivityHolder(context: Context, val activity: Activity? = context as? Activity) :
    Plugin.PluginConfig

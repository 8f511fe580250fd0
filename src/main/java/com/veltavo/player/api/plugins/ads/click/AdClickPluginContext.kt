package com.veltavo.player.api.plugins.ads.click

import android.app.Activity
import android.content.Context
import app.ads.timeline.getActivityFromContext
import player.plugin.Plugin

/**
 * What the ad click plugin needs from its host view: the activity that opens the ad's page.
 */
class AdClickPluginContext(private val context: Context) : Plugin.PluginConfig {
    /**
     * Read on each access; null while the context is not inside an activity.
     */
    val activity: Activity?
        get() = context.getActivityFromContext()
}

/*
 * Plugin config that supplies a frame layout and an obstruction service.
 */
package ad.plugin.obstruction

import android.widget.FrameLayout
import player.plugin.Plugin

interface ObstructionHost : Plugin.PluginConfig {
  fun getView(): FrameLayout
  fun getService(): ObstructionService
}

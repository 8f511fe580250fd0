/*
 * Plugin contract adding an activity notification hook and an abstract factory base.
 */
package ad.plugin.activity

import player.plugin.Plugin

interface ActivityPlugin<CONFIG : Any> : Plugin<CONFIG> {
  abstract class PluginBase<CONFIG : Any, PLUGIN : Plugin<CONFIG>> :
      Plugin.PluginFactory<CONFIG, PLUGIN>

  fun notifyActivity()
}

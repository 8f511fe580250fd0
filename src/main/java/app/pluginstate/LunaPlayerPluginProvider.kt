package app.pluginstate

import player.plugin.AppMetadata
import player.plugin.MetadataHolder
import player.plugin.PluginRegistry

/**
 * metadata reads pluginConfig on each call, so replacing it is seen at once.
 */
class LunaPlayerPluginProvider : PluginRegistry(), MetadataHolder {
  var pluginConfig = AppMetadata()

  override val metadata get() = pluginConfig
}

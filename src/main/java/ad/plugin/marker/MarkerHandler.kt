/*
 * Plugin config type that adds no members of its own.
 */
package ad.plugin.marker

import player.plugin.Plugin

interface MarkerHandler : Plugin.PluginConfig

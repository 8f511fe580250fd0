/*
 * Plugin that reports through isMarked whether it is marked.
 */
package ad.plugin.marker

import player.plugin.Plugin

interface MarkerPlugin<CONFIG : Any> : Plugin<CONFIG> {

  fun isMarked(): Boolean
}

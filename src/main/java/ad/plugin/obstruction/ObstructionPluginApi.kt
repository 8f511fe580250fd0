/*
 * Plugin contract combining content listening and timing with a data request that returns an
 * observable string stream.
 */
package ad.plugin.obstruction

import io.reactivex.Observable
import player.plugin.ContentListener
import player.plugin.Plugin

interface ObstructionPluginApi<CONFIG : Any> : Plugin<CONFIG>, ContentListener, Timing {

  abstract class PluginAdapter<CONFIG : Any, PLUGIN : Plugin<CONFIG>> :
      Plugin.PluginFactory<CONFIG, PLUGIN>

  fun requestData(enabled: Boolean, type: String, id: String): Observable<String>
}

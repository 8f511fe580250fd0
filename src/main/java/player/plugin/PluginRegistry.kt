/*
 * Open registry holding plugin factories in a mutable map keyed by string.
 */
package player.plugin

import java.util.HashMap

open class PluginRegistry {
    /**
     * Exposed to Java as a public field with no getter or setter.
     */
    @JvmField
    var plugins = HashMap<String, Plugin.PluginFactory<*, *>>()
}

/*
 * Free-form metadata held as a string-keyed map, empty by default.
 */
package player.plugin

data class AppMetadata(val params: Map<String, Any> = emptyMap())

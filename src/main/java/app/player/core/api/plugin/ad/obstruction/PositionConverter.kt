package app.player.core.api.plugin.ad.obstruction

/**
 * Converts a player position in milliseconds into the position the caller works in.
 */
interface PositionConverter {
    fun convert(position: Long): Long
}

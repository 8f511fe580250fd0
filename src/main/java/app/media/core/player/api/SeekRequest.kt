package app.media.core.player.api

/**
 * Used to request seeking in the player.
 */
data class SeekRequest(
        val startMs: Long,
        val endMs: Long,
        val seekInitiator: SeekInitiator
)

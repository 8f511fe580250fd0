package player.plugin.event

/**
 * This is sealed, so a when over AdData covers AdEmpty, AdTimeline and AdDetails exhaustively.
 */
sealed class EventData {
    sealed class AdData : EventData() {
        /**
         * This shared singleton is the default payload for the PlayerEvent data classes.
         */
        object AdEmpty : AdData()
        // Only the offset is kept; the other arguments are accepted but not stored.
        class AdTimeline(index: Int, startMs: Long, val offsetMs: Long) : AdData()
        // Only the creative is kept; the other arguments are accepted but not stored.
        class AdDetails(
            index: Int? = null,
            startMs: Long? = null,
            count: Int? = null,
            durationMs: Long? = null,
            val creative: String? = null
        ) : AdData()
    }
}

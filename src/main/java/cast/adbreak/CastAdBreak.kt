/*
 * Describes one ad break by its start position in content time and its duration.
 */
package cast.adbreak

data class CastAdBreak(
    val startPositionInContentTimeMs: Long,
    val duration: Long
)

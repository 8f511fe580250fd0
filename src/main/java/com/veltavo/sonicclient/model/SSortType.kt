/*
 * Maps each sort option to its query value: comma-separated keys sort in order, and a leading
 * minus reverses a key, as Latest does for publishStart.
 */
package com.veltavo.sonicclient.model

/**
 * Sort type
 * @param value- value of sort type
 */
enum class SSortType(val value: String) {
    Name("name"),
    Season("seasonNumber"),
    Episode("episodeNumber,videoType"),
    Earliest("publishStart"),
    Latest("-publishStart"),
    Popular("views.lastMonth"),
    SeasonDescEpisodeDesc("-seasonNumber,-episodeNumber,videoType,earliestPlayableStart"),
    EarliestPlayableStart("earliestPlayableStart")
}

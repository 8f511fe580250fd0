/*
 * Holds descriptive data for one video: duration, air date, genres, titles, network, start
 * position, season and episode numbers, and three analytics and channel fields. Most fields are
 * fixed at construction, but the last three are mutable vars seeded from constructor parameters.
 * Equality, hashing and the string form all read every field, including the current values of the
 * vars.
 */
package app.playback.model

import ads.vast.common.Duration
import ads.vast.common.Instant
import java.util.Date

/**
 * Passing the last three values as plain parameters, not properties, lets the class declare them
 * as mutable vars below.
 */
class VideoMetadata(
    val duration: Duration,
    val airDate: Date?,
    val genres: List<String>,
    val showTitle: String?,
    val episodeTitle: String?,
    val networkName: String?,
    val startPosition: Instant,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    analyticsId: String?,
    channelAnalyticsId: String?,
    channelName: String?
) {
    // The last three constructor values are taken over as the starting values of these vars.
    var analyticsId: String? = analyticsId
    var channelAnalyticsId: String? = channelAnalyticsId
    var channelName: String? = channelName

    /**
     * Compares every field, so reassigning analyticsId, channelAnalyticsId or channelName changes
     * the result; an instance used as a hash key or set element must not have them changed while
     * stored.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            (other !is VideoMetadata) -> return false
            duration != other.duration -> return false
            // Dates are compared by their millisecond time, as java.util.Date defines.
            airDate != other.airDate -> return false
            // Genres compare element by element in order, so the same genres in another order are
            // unequal.
            genres != other.genres -> return false
            showTitle != other.showTitle -> return false
            episodeTitle != other.episodeTitle -> return false
            networkName != other.networkName -> return false
            startPosition != other.startPosition -> return false
            // Null and a number never match, so a missing season differs from any season number.
            seasonNumber != other.seasonNumber -> return false
            episodeNumber != other.episodeNumber -> return false
            analyticsId != other.analyticsId -> return false
            channelAnalyticsId != other.channelAnalyticsId -> return false
            channelName != other.channelName -> return false
        }

        return true
    }

    /**
     * Folds twelve field hashes in declaration order, multiplying by 31 before each addition, with
     * nulls adding 0 and Int overflow wrapping. Because the three vars take part, the hash can
     * change after construction.
     */
    override fun hashCode(): Int {
        return 31 * (
            31 * (
                31 * (
                    31 * (
                        31 * (
                            31 * (
                                31 * (
                                    31 * (
                                        31 * (
                                            31 * (
                                                31 * duration.hashCode() +
                                                    (airDate?.hashCode() ?: 0)
                                                ) +
                                                genres.hashCode()
                                            ) +
                                                (showTitle?.hashCode() ?: 0)
                                            ) +
                                                (episodeTitle?.hashCode() ?: 0)
                                            ) +
                                                (networkName?.hashCode() ?: 0)
                                            ) +
                                                startPosition.hashCode()
                                            ) +
                                                (seasonNumber?.hashCode() ?: 0)
                                            ) +
                                                (episodeNumber?.hashCode() ?: 0)
                                            ) +
                                                (analyticsId?.hashCode() ?: 0)
                                            ) +
                                                (channelAnalyticsId?.hashCode() ?: 0)
                                            ) +
                                                (channelName?.hashCode() ?: 0)
    }

    /**
     * The three mutable vars are printed with their current values, which start as the constructor
     * values.
     */
    override fun toString(): String =
        "VideoMetadata(" +
            "duration=$duration, " +
            "airDate=$airDate, " +
            "genres=$genres, " +
            "showTitle=$showTitle, " +
            "episodeTitle=$episodeTitle, " +
            "networkName=$networkName, " +
            "startPosition=$startPosition, " +
            "seasonNumber=$seasonNumber, " +
            "episodeNumber=$episodeNumber, " +
            "analyticsId=$analyticsId, " +
            "channelAnalyticsId=$channelAnalyticsId, " +
            "channelName=$channelName" +
            ")"

}

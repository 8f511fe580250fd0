/*
 * Carries the result of a playback request: the forecast ad timeline, session id, optional
 * interstitial and ping URL data, ad breaks, chapters and an optional pause ad. It serves as a
 * SessionTimelineSource by handing out its own fields, so timeline consumers read the same lists
 * the response holds. Equality, hashing and the string form all cover the same eight fields.
 */
package app.playback.model

import ads.timeline.SessionTimelineSource
import ads.timeline.TimelineEntry
import ads.vast.common.Url
import ads.vast.common.UrlTemplate
import ads.vast.model.AdBreak
import ads.vast.model.Chapter
import ads.vast.model.PauseAd

class PlaybackResponse(
    val forecastTimeline: List<TimelineEntry>,
    val sessionId: String,
    val interstitialUrl: Url?,
    val videoView: List<String>?,
    val pingUrlTemplate: UrlTemplate?,
    override val adBreaks: List<AdBreak>,
    val chapters: List<Chapter>,
    val pauseAd: PauseAd?
) : SessionTimelineSource {
    /**
     * Returns forecastTimeline itself, so entries and forecastTimeline are always the same list.
     */
    override val entries: List<TimelineEntry>
        get() = forecastTimeline
    /**
     * The interface's session is backed by pauseAd and is null when no pause ad is present.
     */
    override val session: PauseAd?
        get() = pauseAd

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            (other !is PlaybackResponse) -> return false
            forecastTimeline != other.forecastTimeline -> return false
            sessionId != other.sessionId -> return false
            interstitialUrl != other.interstitialUrl -> return false
            videoView != other.videoView -> return false
            pingUrlTemplate != other.pingUrlTemplate -> return false
            adBreaks != other.adBreaks -> return false
            chapters != other.chapters -> return false
            pauseAd != other.pauseAd -> return false
        }

        return true
    }

    /**
     * Null optional fields add 0; the eight hashes are folded in declaration order with a factor
     * of 31 per step.
     */
    override fun hashCode(): Int {
        return 31 * (
            31 * (
                31 * (
                    31 * (
                        31 * (
                            31 * (
                                31 * forecastTimeline.hashCode() +
                                    sessionId.hashCode()
                                ) +
                                (interstitialUrl?.hashCode() ?: 0)
                            ) +
                            (videoView?.hashCode() ?: 0)
                        ) +
                        (pingUrlTemplate?.hashCode() ?: 0)
                    ) +
                    adBreaks.hashCode()
                ) +
                chapters.hashCode()
            ) +
            (pauseAd?.hashCode() ?: 0)
    }

    /**
     * Labels interstitialUrl as interstitialURL in the output.
     */
    override fun toString(): String =
        "PlaybackResponse(" +
            "forecastTimeline=$forecastTimeline, " +
            "sessionId=$sessionId, " +
            "interstitialURL=$interstitialUrl, " +
            "videoView=$videoView, " +
            "pingUrlTemplate=$pingUrlTemplate, " +
            "adBreaks=$adBreaks, " +
            "chapters=$chapters, " +
            "pauseAd=$pauseAd" +
            ")"
}

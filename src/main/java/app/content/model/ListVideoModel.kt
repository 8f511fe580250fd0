/*
 * Holds one video entry of a content collection as a ListItem and derives its display and playback
 * state from the raw feed fields. Derived values branch on videoType, compared ignoring case, and
 * read the channel for live items and parentVideo for listings. parentIndex and
 * impressionEventSubmitted stay mutable so callers can update them after construction.
 */
package app.content.model

import android.content.Context
import app.ads.timeline.computeDelta
import app.ads.timeline.formatEpisodeDuration
import app.ads.timeline.isNotNull
import app.article.model.Channel
import app.article.model.Package
import app.article.model.RouteResult
import app.article.model.Show
import app.article.model.StatusBadge
import app.article.model.TaxonomyNode
import app.article.model.Video
import app.article.model.ViewingHistory
import java.util.Date

data class ListVideoModel(
        override val collectionId: String,
        val type: StatusBadge,
        override val id: String,
        override val template: String,
        override val title: String,
        override val description: String,
        val url: String?,
        override val image: String,
        override val isPersonalized: Boolean = false,
        val alias: String? = null,
        override val sectionTitle: String? = null,
        val seasonNumber: Int? = null,
        val episodeNumber: Int? = null,
        val networkLogo: String,
        val availabilityWindowList: List<VideoAvailabilityWindow>? = null,
        val videoDuration: Int? = null,
        val airDate: Date? = null,
        val scheduleStart: Date? = null,
        val scheduleEnd: Date? = null,
        val parentalRating: String? = null,
        val isLive: Boolean = false,
        val progress: Int? = null,
        val routeUrl: String? = null,
        val secondaryTitle: String? = null,
        override val showName: String?,
        val videoType: String? = null,
        val viewingHistory: ViewingHistory? = null,
        val contentPackages: List<Package>? = null,
        val materialType: String? = null,
        val channel: Channel? = null,
        val show: Show? = null,
        val isNew: Boolean = false,
        val badges: List<TaxonomyNode>? = null,
        val isFavorite: Boolean,
        val playbackAllowed: Boolean,
        var parentIndex: Int? = null,
        var impressionEventSubmitted: Boolean = false,
        val parentVideo: Video? = null,
        val network: String? = "",
        val longDescription: String? = null,
        val isFallbackItem: Boolean = false,
        val isSingleSeasonShow: Boolean = false,
        val parentCollectionId: String?
) : ListItem {
    // Fixed at construction as the inverse of playbackAllowed; unlike isAvailable, it ignores live
    // and listing state.
    val playbackBlocked: Boolean = !playbackAllowed

    init {
        // evaluated but not stored
        videoType?.equals("standalone", true)
    }

    // Joins the formatted duration text and the show name with two spaces, or returns the duration
    // text alone when showName is null.
    fun summary(context: Context): String = formatEpisodeDuration(this, context) + if (showName != null) "  $showName" else ""
    // True when there is no channel or its playbackAllowed is false or null.
    val isChannelBlocked: Boolean get() = channel?.playbackAllowed != true
    val isClip = videoType.equals("clip", true)
    val hasNoRoute: Boolean
        get() = when {
            // A listing routes through its parent video, so it has no route unless parentVideo
            // carries a ValidRoute, and routeUrl is ignored in that case.
            isListing -> parentVideo?.route !is RouteResult.ValidRoute
            routeUrl.isNullOrEmpty() -> true
            else -> false
        }
    // Live items depend on the channel, listings on the parent video, and all others on the item's
    // own playbackAllowed; a missing channel or parent counts as unavailable.
    val isAvailable: Boolean
        get() = if (isLive)
            channel?.playbackAllowed == true
        else if (isListing)
            parentVideo?.playbackAllowed == true
        else
            playbackAllowed

    val isListingPlayable: Boolean get() = isListing && parentVideo.isNotNull

    val isListing = videoType.equals("LISTING", true)

    // Zero unless history exists and is marked viewed; otherwise the computeDelta result is raised
    // to at least 1, so a viewed item always shows some progress. A null videoDuration is passed
    // as 0.
    val progressPercent: Int get() = if (viewingHistory!=null && viewingHistory.isViewed) computeDelta(viewingHistory.position, videoDuration?: 0).coerceAtLeast(1) else 0

}

/*
 * Flattens a Video into a Parcelable snapshot made only of strings, numbers, booleans and lists,
 * so that Android can parcel it. fromVideo turns a missing id or name into an empty string and
 * keeps the other nullable fields as null. It reduces each sport, magazine, competition, event,
 * leg, badge and genre list to the names of its entries. It keeps a route only when the route is
 * valid.
 */
package app.collection.component

import android.os.Parcelable
import app.article.model.ContentRating
import app.article.model.RouteResult
import app.article.model.Video
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoItemContext(
    val id: String,
    val name: String,
    val videoType: String?,
    val seasonNumber: Int?,
    val episodeNumber: Int?,
    val videoDuration: Int?,
    val isLive: Boolean,
    val broadcastType: String?,
    val materialType: String?,
    val sports: List<String>,
    val magazines: List<String>,
    val competitions: List<String>,
    val events: List<String>,
    val legs: List<String>,
    val secondaryTitle: String?,
    val badges: List<String>,
    val genresTaxonomy: List<String>,
    val ratings: List<Pair<String, String>>,
    val route: String?,
    val olympicsSports: List<String>
) : Parcelable {
    companion object {
        /**
         * Only SystemRating and PictorialRating entries survive, each as a (code, system) pair,
         * and any other rating kind is dropped. A route that is not a RouteResult.ValidRoute gives
         * route = null, so an invalid route leaves no URL here. Every list is mapped in order, so
         * names keep the order they have in the Video.
         */
        fun fromVideo(video: Video) =
            VideoItemContext(
                id = video.id ?: "",
                name = video.name ?: "",
                videoType = video.videoType,
                seasonNumber = video.seasonNumber,
                episodeNumber = video.episodeNumber,
                videoDuration = video.videoDuration,
                isLive = video.isLive,
                broadcastType = video.broadcastType,
                materialType = video.materialType,
                sports = video.sports.map { sport -> sport.name },
                magazines = video.magazines.map { magazine -> magazine.name },
                competitions = video.competitions.map { competition -> competition.name },
                events = video.events.map { event -> event.name },
                legs = video.legs.map { leg -> leg.name },
                secondaryTitle = video.secondaryTitle,
                badges = video.badges.map { badge -> badge.name },
                genresTaxonomy = video.genresTaxonomy.map { badge -> badge.name },
                // Only ratings that carry a code and system are kept.
                ratings = video.ratings.mapNotNull { rating ->
                    when (rating) {
                        is ContentRating.SystemRating -> Pair(rating.code, rating.system)
                        is ContentRating.PictorialRating -> Pair(rating.code, rating.system)
                        else -> null
                    }
                },
                route = (video.route as? RouteResult.ValidRoute)?.url,
                olympicsSports = video.olympicsSports.map { sport -> sport.name }
            )
    }
}

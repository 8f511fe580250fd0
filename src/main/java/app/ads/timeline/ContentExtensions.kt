package app.ads.timeline

import android.content.Context
import androidx.core.os.ConfigurationCompat
import ads.tracking.events.PlaybackEvent.StreamType2
import ads.vast.model.AdBreak
import app.article.model.Image
import app.article.model.Show
import app.article.model.TaxonomyNode
import app.article.model.Video
import app.cast.model.PlaybackState
import app.collection.component.ComponentRenderer
import app.content.model.ListVideoModel
import app.deeplink.DeepLinkResolver
import app.deeplink.RouteStatus
import app.media.core.player.api.PlayerInfoEvent
import app.media.core.player.api.MediaType
import app.media.core.player.api.TrackChange
import app.meta.remote.RemoteMeta
import app.playback.model.PlaybackTrigger
import app.playback.model.StreamType
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastSession
import com.veltavo.android.events.payloads.enums.PlaybackType
import com.veltavo.sonicclient.model.SMeta
import com.veltavo.sonicclient.model.STaxonomy
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale
import com.veltavo.android.events.payloads.enums.StreamType as PayloadStreamType

private const val IMAGE_KIND_DEFAULT = "default"
private const val IMAGE_KIND_LOGO = "logo"
private const val IMAGE_KIND_LOGO_GRAYSCALE = "logo_grayscale"
private const val PLAYLIST_PLAYER_TEMPLATE_ID = "playlist-player"
private const val PLAYER_TEMPLATE_ID = "player"

/**
 * Short season and episode label, e.g. "S2 E5". Shows with a single season leave the season out
 * ("E5"), a missing part is left out ("S2" or "E5"), and a null model or one with neither number
 * gives "". Numbers are written with the digits of the context's locale.
 */
fun ListVideoModel?.formatSeasonEpisode(context: Context): String {
    if (this == null) return ""
    val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
    val season = seasonNumber?.takeUnless { isSingleSeasonShow }?.let { String.format(locale, "S%d", it) }
    val episode = episodeNumber?.let { String.format(locale, "E%d", it) }
    return listOfNotNull(season, episode).joinToString(" ")
}

/**
 * Plain-call form of [formatSeasonEpisode], e.g. `formatSeasonEpisode(video, context)`.
 */
@JvmName("formatSeasonEpisodeOf")
fun formatSeasonEpisode(video: ListVideoModel?, context: Context): String = video.formatSeasonEpisode(context)

/**
 * Code of the video's first content rating, e.g. "TV-14"; null when it has no rating.
 */
fun Video.firstContentRatingCode(): String? = contentRatings.firstOrNull()?.code

/**
 * True when the show lists exactly one distinct season number. Unknown seasons give false.
 */
val Show.isSingleSeason: Boolean
    get() = seasonNumbers?.distinct()?.size == 1

/**
 * True for a live video or a schedule listing; such videos cannot be added to My List.
 */
fun Video.isLiveOrListing(): Boolean = isLive || isListing()

/**
 * Property form of [isLiveOrListing], for reads inside `video.run { }` blocks.
 */
val Video.isLiveOrListing: Boolean
    @JvmName("isLiveOrListingProperty")
    get() = isLive || isListing()

/**
 * First image of kind "default"; null when the list is null or has none.
 */
fun List<Image>?.findDefaultSelection(): Image? = this?.firstOrNull { it.kind == IMAGE_KIND_DEFAULT }

@JvmName("findDefaultSelectionIn")
fun findDefaultSelection(images: List<Image>?): Image? = images.findDefaultSelection()

/**
 * First image of kind "logo", or else the first image of any kind; null for a null or empty list.
 */
fun List<Image>?.findLogoOrFirst(): Image? =
    this?.firstOrNull { it.kind == IMAGE_KIND_LOGO } ?: this?.firstOrNull()

@JvmName("findLogoOrFirstIn")
fun findLogoOrFirst(images: List<Image>?): Image? = images.findLogoOrFirst()

/**
 * First image of kind "logo_grayscale", the muted channel logo drawn behind fallback items; null
 * when there is none.
 */
fun List<Image>?.findLogoGrayscale(): Image? = this?.firstOrNull { it.kind == IMAGE_KIND_LOGO_GRAYSCALE }

@JvmName("findLogoGrayscaleIn")
fun findLogoGrayscale(images: List<Image>?): Image? = images.findLogoGrayscale()

/**
 * Maps API taxonomy nodes to app models, keeping their order; a null list gives an empty list.
 */
fun List<STaxonomy>?.toTaxonomies(): List<TaxonomyNode> = orEmpty().map(TaxonomyNode::fromTaxonomy)

/**
 * Site data from the API meta block. A missing site id or language tag becomes "".
 */
fun SMeta.toContentMetadata(): RemoteMeta = RemoteMeta(
    siteId = siteId.orEmpty(),
    defaultLanguageTag = defaultLanguageTag.orEmpty()
)

/**
 * True when a rail's collection alias marks it as an AI-personalized rail: the alias mentions
 * "personalized" (or "personalised"), or has "ai" as one of its '-', '_' or '.' separated words,
 * in any case. For example "for-you-ai" and "personalized-picks" match, "trailers" does not.
 */
fun String.isPersonalizedAiRail(): Boolean =
    contains("personalized", ignoreCase = true) ||
        contains("personalised", ignoreCase = true) ||
        split('-', '_', '.').any { it.equals("ai", ignoreCase = true) }

/**
 * True when the first pinned renderer belongs to a player template, the playlist player's or a
 * video's, whose page runs that one pinned player; false for an empty list.
 */
val List<ComponentRenderer>.isPlaylistPlayer: Boolean
    get() = firstOrNull()?.parent?.templateId.let { it == PLAYLIST_PLAYER_TEMPLATE_ID || it == PLAYER_TEMPLATE_ID }

/**
 * Deep-link status once start-up work is done: nothing is pending any more, so a missing route
 * is final (NO_ROUTE) and a stored route gives ROUTE.
 */
fun DeepLinkResolver.resolveRouteStatus(): RouteStatus = resolveStatus(isPending = false)

/**
 * An ad break counts as not live when its ads are already known, so it can be played when a seek
 * crosses it. A break without ads is one whose content is only filled in live; seeking over it
 * plays nothing.
 */
fun AdBreak.isNotLive(): Boolean = linearAds.isNotEmpty()

/**
 * Stream type of a playback session as used in tracking events.
 */
fun StreamType.toContentType(): StreamType2 = when (this) {
    StreamType.LIVE -> StreamType2.LIVE
    StreamType.VOD -> StreamType2.VOD
}

/**
 * Stream type as written in beacon payloads.
 */
fun toStreamType(streamType: StreamType2): PayloadStreamType = when (streamType) {
    StreamType2.VOD -> PayloadStreamType.VOD
    StreamType2.CHANNEL -> PayloadStreamType.CHANNEL
    StreamType2.LIVE -> PayloadStreamType.LIVE
}

/**
 * How playback was started, as written in beacon payloads.
 */
fun toPlaybackType(trigger: PlaybackTrigger): PlaybackType = when (trigger) {
    PlaybackTrigger.AUTO -> PlaybackType.AUTO
    PlaybackTrigger.CONTINUOUS -> PlaybackType.CONTINUOUS
    PlaybackTrigger.USER_INITIATED -> PlaybackType.USER_INITIATED
    PlaybackTrigger.END_CARD -> PlaybackType.END_CARD
}

/**
 * Mapper for Rx `map` that ignores the event and returns the time from [getTimestamp] at the
 * moment the event passes.
 */
fun timestampOf(getTimestamp: () -> Long): Function<Any, Long> = Function { getTimestamp() }

/**
 * Publishes [value] as a change not made by the user, but only when it is not null and differs
 * from the value currently held, so repeated reports of the same track do not reach observers.
 */
fun <T : Any> BehaviorSubject<TrackChange<T>>.publishIfChanged(value: T?) {
    if (value != null && value != this.value?.value) {
        onNext(TrackChange(value, false))
    }
}

/**
 * Playback state of the receiver's media, read when the session stops or is suspended: Ended when
 * the receiver finished the media, Idle when nothing or a live stream is loaded or the player is
 * idle, else VOD with the receiver's current stream position.
 */
fun CastSession.getCastPlaybackState(): PlaybackState {
    val client = remoteMediaClient ?: return PlaybackState.Idle
    return when {
        client.playerState == MediaStatus.PLAYER_STATE_IDLE &&
            client.idleReason == MediaStatus.IDLE_REASON_FINISHED -> PlaybackState.Ended
        !client.hasMediaSession() ||
            client.playerState == MediaStatus.PLAYER_STATE_IDLE ||
            client.playerState == MediaStatus.PLAYER_STATE_UNKNOWN ||
            client.isLiveStream -> PlaybackState.Idle
        else -> PlaybackState.VOD(client.approximateStreamPosition)
    }
}

/**
 * Media type of a loaded chunk, from the container MIME type in [InfoEventBuilder.resFormat]:
 * "video/..." gives VIDEO, "audio/..." gives AUDIO, anything else or no format gives OTHER.
 */
fun resolveMediaType(event: PlayerInfoEvent.InfoEventBuilder): MediaType = when {
    MimeTypes.isVideo(event.resFormat) -> MediaType.VIDEO
    MimeTypes.isAudio(event.resFormat) -> MediaType.AUDIO
    else -> MediaType.OTHER
}

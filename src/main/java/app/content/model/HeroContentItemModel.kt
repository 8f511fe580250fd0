/*
 * Builds the display values for a hero item from a Show and the video the show reports as active:
 * resume state, call-to-action label, link, air-date text and image URLs. Each property is
 * computed once when the object is constructed, so later changes inside the show are not reflected
 * here. Equality and hashing use only the show and parentCollectionId, which this class always
 * sets to null.
 */
package app.content.model

import com.diy.watcher.R
import app.ads.timeline.computeDelta
import app.ads.timeline.findDefaultSelection
import app.ads.timeline.findLogoGrayscale
import app.ads.timeline.findLogoOrFirst
import app.ads.timeline.isNotNull
import app.article.model.Show
import app.article.model.Video
import media.app.common.util.ext.view.findStreamByKind
import java.text.SimpleDateFormat
import java.util.Locale

class HeroContentItemModel(val show: Show) {
    val playback: Video? = show.activeVideoForShow
    val minOrder: Int? = show.seasonNumbers?.min()
    val parentCollectionId: String? = null

    companion object {
        val specialTypes = listOf("CLIP", "STANDALONE")
    }

    /**
     * True for any nonzero position, including a negative one, while hasProgress below needs a
     * strictly positive position.
     */
    val resumable = (playback?.viewingHistory?.position ?: 0) != 0

    val isSpecialType: Boolean = specialTypes.contains(playback?.videoType)

    /**
     * True when the show lists season numbers, has an active video, and that video either is not
     * episode 1 of the lowest season or has no viewing history. For example, season 2 episode 1
     * with a lowest season of 1 gives true.
     */
    val isSpecial: Boolean = show.seasonNumbers?.isNotEmpty() == true &&
            playback.isNotNull() &&
            (playback?.seasonNumber != minOrder || playback?.episodeNumber != 1 || playback?.viewingHistory == null)

    // -1 when there is no viewed progress to resume from
    val resumePosition: Int = if (playback == null || playback.viewingHistory == null
            || playback.viewingHistory?.isViewed == false) -1
    else computeDelta(playback.viewingHistory?.position!!,
            playback.videoDuration ?: 0).coerceAtLeast(1)

    /**
     * Uses the video's description when playback can resume, and the show's description otherwise.
     */
    val url: String? = if (resumable) playback?.description else show.description

    /**
     * Chosen by the same resumable flag as url, so the label and the link always agree.
     */
    val ctaLabel: Int = if (resumable)
        R.string.resume
    else
        R.string.watch_now

    val hasProgress: Boolean = (playback?.viewingHistory?.position ?: 0) > 0

    /**
     * Matches case-insensitively, unlike isSpecialType, which needs the exact upper-case "CLIP".
     */
    val isClip = playback?.videoType?.equals("clip", ignoreCase = true) == true

    val isStandalone = playback?.videoType?.equals("standalone", ignoreCase = true) == true

    /**
     * The "M/d/yy" pattern gives unpadded month and day and a two-digit year, and it uses the
     * default time zone; the value is null when the video has no air date.
     */
    val formattedDate: String? = playback?.airDate?.let { date ->
        SimpleDateFormat("M/d/yy", Locale.US).format(date)
    }

    val logoUrl = show.primaryChannel?.images?.let { list -> findStreamByKind(list, "logo_attribution")?.src }
            ?: ""

    val artworkUrl = findDefaultSelection(show.images)?.src ?: ""

    /**
     * Falls back to artworkUrl when the show has no images or none of the "cover_artwork" kind.
     */
    val coverArtworkUrl = if (show.images.isNotNull())
        findStreamByKind(show.images!!, "cover_artwork")?.src ?: artworkUrl else artworkUrl

    val imageUrl = findLogoOrFirst(show.images)?.src ?: ""

    val logoGrayscaleUrl = show.primaryChannel?.images?.let { list -> findLogoGrayscale(list)?.src } ?: ""

    /**
     * Matches hashCode below, which hashes the same two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is HeroContentItemModel) return false

        if (show != other.show) return false
        if (parentCollectionId != other.parentCollectionId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = show.hashCode()
        result = 31 * result + (parentCollectionId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HeroContentItemModel(show=$show, parentCollectionId=$parentCollectionId)"
    }
}

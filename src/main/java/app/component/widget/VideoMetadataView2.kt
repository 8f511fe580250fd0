/*
 * Fills a video metadata panel from a CollectionItem by writing the video's title, show name,
 * season and episode, duration, parental rating, description and air date into an inflated
 * VideoContainerMetadataBinding. Each view is hidden when its value is missing or empty.
 * getBindingView inflates and stores the binding, then bind dispatches on the item's kind and
 * hands the video to one private setter per view. For a blank-badge item that has a channel, only
 * the description view is hidden.
 */
package app.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isGone
import app.ads.timeline.firstContentRatingCode
import app.ads.timeline.formatSeasonEpisode
import app.ads.timeline.isLiveOrListing
import app.ads.timeline.setFavoriteContent
import app.article.model.CollectionItem
import app.article.model.ContentKind
import app.article.model.StatusBadge
import app.article.model.Video
import app.databinding2.VideoContainerMetadataBinding
import app.hero.mapping.ComponentMapper
import com.diy.watcher.R
import androidx.lifecycle.LifecycleOwner
import org.joda.time.DateTime

class VideoMetadataView2 @JvmOverloads constructor(
    context: Context,
    owner: LifecycleOwner? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    // attrs is not passed on to the base layout
) : BindingFrameLayout<CollectionItem>(context, null, defStyleAttr) {

    /**
     * Assigned only in getBindingView, so bind and every setter must run after that call, or
     * reading this lateinit field throws.
     */
    private lateinit var binding: VideoContainerMetadataBinding

    override fun getBindingView(): View {
        binding = VideoContainerMetadataBinding.inflate(LayoutInflater.from(context), this, false)
        return binding.root
    }

    override fun bind(model: CollectionItem) {
        model.run {
            // Only the LockedBadge and BlankBadge kinds change any view.
            when (kind) {
                is StatusBadge.LockedBadge -> {
                    // A null video leaves every view as it was.
                    video?.run {
                        // The list button is updated only when favorite is non-null; otherwise it
                        // is hidden.
                        isFavorite?.let { isFavorite ->
                            binding.myListButton.setFavoriteContent(
                                id,
                                isFavorite,
                                ContentKind.VideosKind
                            )
                            // When isFavorite is known, the button is still hidden for videos
                            // where isLiveOrListing is true.
                            binding.myListButton.isGone = isLiveOrListing
                        } ?: run { binding.myListButton.isGone = true }
                        setSeasonEpisode(this)
                        setSubtitle(this)
                        setParentalRating(this)
                        binding.videoTitle.text = name.orEmpty()
                        binding.videoOverline.text = show?.name.orEmpty()
                        setExpandableTextView(this)
                        setAirDate(this)
                    }
                }
                is StatusBadge.BlankBadge -> {
                    channel?.run {
                        binding.expandableTextView.isGone = true
                    }
                }

                else -> "Cannot bind CollectionItem of type: $kind"
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    private fun setSeasonEpisode(video: Video) {
        binding.seasonEpisode.run {
            // The mapped string is computed again on the next line, and an empty result hides the
            // view.
            text = ComponentMapper.videoModelMapper(video).formatSeasonEpisode(context)
            isGone = ComponentMapper.videoModelMapper(video).formatSeasonEpisode(context).isEmpty()
        }
    }

    private fun setSubtitle(video: Video) {
        binding.subtitle.run {
            // A null duration gives null, and null?.isEmpty() != false is true, so the subtitle is
            // hidden just as it is for an empty string.
            text = getDurationText(video)
            isGone = getDurationText(video)?.isEmpty() != false
        }
    }

    private fun setAirDate(video: Video) {
        // A null airDate hides this view.
        video.airDate?.let { date ->
            binding.airDate.run {
                // Joda formats the date as month/day/two-digit year with no zero padding, so the
                // text is never empty here.
                text = DateTime(date).toString("M/d/yy")
                isGone = DateTime(date).toString("M/d/yy").isEmpty()
            }
        } ?: run { binding.airDate.isGone = true }
    }

    private fun setParentalRating(video: Video) {
        // A null rating hides the view.
        video.firstContentRatingCode()?.let { rating ->
            binding.parentalRating.run {
                text = rating
                isGone = rating.isEmpty()
            }
        } ?: run { binding.parentalRating.isGone = true }
    }

    /**
     * Treats videoDuration as milliseconds. For example, 2,700,000 gives 45 minutes and the
     * minute-only string, while 5,400,000 gives 90 minutes, which is at least 60, so the
     * hour-minute string gets 1 and 30. A null duration returns null.
     */
    fun getDurationText(video: Video): String? {
        return video.videoDuration?.let {
            val minutes = it / 60_000
            if (minutes < 60) {
                context.getString(R.string.season_episode_min, minutes)
            } else {
                context.getString(R.string.season_episode_hr_min, minutes / 60, minutes % 60)
            }
        }
    }

    private fun setExpandableTextView(video: Video) {
        binding.expandableTextView.run {
            setExpandableText(video.description.orEmpty())
            isGone = video.description.isNullOrEmpty()
            // Styles are applied and the view is collapsed on every bind, so an expanded state
            // left from an earlier item does not carry over.
            setDescriptionTextStyle(R.style.AndroidMobileBodySmall)
            setExpandOptionTextStyle(R.style.AndroidMobileBodySmall)
            collapse()
            observeLineCount()
        }
    }
}

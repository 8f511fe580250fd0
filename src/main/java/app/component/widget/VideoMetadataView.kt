/*
 * Fills a video's metadata block from a nullable Video. Bind first hides every field and then
 * shows only those that have data, so a reused view never keeps a previous video's values.
 * Duration and season/episode values are not written here. They go through PlaybackCallbacks,
 * whose handlers getBindingView sets to callback objects that hold this view.
 */
package app.component.widget

import android.view.LayoutInflater
import android.view.View
import app.ads.timeline.firstContentRatingCode
import app.ads.timeline.formatSeasonEpisode
import app.ads.timeline.setFavoriteContent as myListButton
import app.article.model.ContentKind
import app.article.model.Video
import app.collection.component.CollectionComponent
import app.databinding2.VideoContainerMetadataBinding
import app.hero.mapping.ComponentMapper
import app.playlist.presenter.PlaybackCallbacks
import com.diy.watcher.R
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

class VideoMetadataView : BindingFrameLayout<Video?> {
    
    /**
     * Created in getBindingView along with its three handlers; bind calls those handlers, so bind
     * must not run before getBindingView.
     */
    lateinit var presenter: PlaybackCallbacks
    
    lateinit var binding: VideoContainerMetadataBinding
    
    constructor(widgetArgs: CollectionComponent.Arguments) : super(widgetArgs.context)
    
    private fun setAirDate(video: Video?) {
        // A null video or a missing air date returns early, so the field stays hidden as bind left
        // it.
        val airDate = video?.airDate ?: return
        val airDateTime = DateTime(airDate)
        // Joda pattern with a month and day that are not zero-padded and a two-digit year.
        binding.videoAirDate.text = airDateTime.toString("M/d/yy")
        binding.videoAirDate.visibility = View.VISIBLE
    }
    
    private fun setVideoOverLine(video: Video?) {
        val showName = video?.show?.name
        if (showName != null) {
            binding.videoOverline.text = showName
            binding.videoOverline.visibility = View.VISIBLE
        }
    }
    
    private fun setVideoParentalRating(video: Video?) {
        // As with the air date, a missing rating code leaves the field hidden.
        val rating = video?.firstContentRatingCode() ?: return
        binding.videoParentalRating.text = rating
        binding.videoParentalRating.visibility = View.VISIBLE
    }
    
    /**
     * Shows a ready-made subtitle string; unlike the other setters it is internal and takes text
     * rather than a Video.
     */
    internal fun setVideoSubtitleHoursAndMinutes(subtitle: String) {
        binding.videoSubtitle.apply {
            text = subtitle
            visibility = View.VISIBLE
        }
    }
    
    private fun setVideoTitle(video: Video?) {
        val title = video?.name
        if (title != null) {
            binding.videoTitle.text = title
            binding.videoTitle.visibility = View.VISIBLE
        }
    }
    
    override fun bind(viewModel: Video?) {
        with(binding) {
            // Resetting every field first means any field with missing data ends up hidden.
            videoSubtitle.visibility = View.GONE
            myListButton.visibility = View.GONE
            videoAirDate.visibility = View.GONE
            expandableTextView.visibility = View.GONE
            videoTitle.visibility = View.GONE
            videoOverline.visibility = View.GONE
            seasonEpisode.visibility = View.GONE
            videoParentalRating.visibility = View.GONE
        }
        if (viewModel != null) {
            // The favourite button is set up and shown only when isFavorite is non-null.
            viewModel.isFavorite?.let {
                binding.myListButton.myListButton(viewModel.id, it, ContentKind.VideosKind, true)
                binding.myListButton.visibility = View.VISIBLE
            }
        }
        
        setAirDate(viewModel)
        viewModel?.description?.let {
            binding.expandableTextView.apply {
                // Collapsed on every bind, so an expanded description does not carry over to the
                // next video.
                setExpandableText(value = it)
                collapse()
                observeLineCount()
                visibility = View.VISIBLE
            }
        }
        
        setVideoTitle(viewModel)
        setVideoOverLine(viewModel)
        setVideoParentalRating(viewModel)
        
        if (viewModel != null) {
            viewModel.videoDuration?.let { totalMinutes ->
                val minutes = TimeUnit.MILLISECONDS.toMinutes(totalMinutes.toLong()).toInt()
                // Under an hour, the plain minutes go to onIndexChanged; otherwise they are split,
                // so 90 becomes 1 hour and 30 minutes.
                if (minutes < 60) {
                    presenter.onIndexChanged(minutes)
                } else {
                    presenter.onHoursMinutesChanged(PlaybackCallbacks.HoursMinutes(minutes / 60, minutes % 60))
                }
            }
        
            // The mapped list model is used only for its season/episode label, and a blank label
            // triggers no callback.
            ComponentMapper.videoModelMapper.invoke(viewModel).also { listVideo ->
                listVideo.formatSeasonEpisode(context).takeIf { it.isNotBlank() }?.let { label ->
                    presenter.onLabelChanged(label)
                }
            }
        }
    }
    
    override fun getBindingView(): View {
        // Must be created before the handlers below are assigned to it.
        presenter = PlaybackCallbacks()
        binding = VideoContainerMetadataBinding.inflate(LayoutInflater.from(context), this, false)
        presenter.onIndexChanged = IndexChangedCallback(this)
        presenter.onHoursMinutesChanged = HoursMinutesCallback(this)
        presenter.onLabelChanged = LabelChangedCallback(this)
        
        binding.expandableTextView.setDescriptionTextStyle(R.style.AndroidMobileBodySmall)
        binding.expandableTextView.setExpandOptionTextStyle(R.style.AndroidMobileBodySmall)
        return binding.root
    }
}

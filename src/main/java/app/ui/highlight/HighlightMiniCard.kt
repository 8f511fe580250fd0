/*
 * Fills a compact highlight card from a list item: image, show name, episode title, season and
 * episode line, parental rating, start time, a description shown on tablets only, and a play or
 * lock icon. The item's fields feed a set of private setters that each update one view through
 * binding, so getBindingView must have run before bind. The kebab icon opens an info dialog
 * through WatchLiveInfoClickListener, and each bind of a video item records a screen impression.
 */
package app.ui.highlight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ads.timeline.formatScheduleTimeAmPm
import app.ads.timeline.formatSeasonEpisode
import app.ads.timeline.isTablet2
import app.ads.timeline.loadImage
import app.analytics.events.ScreenImpressionTracker
import app.content.model.ListItem
import app.content.model.ListVideoModel
import app.databinding2.WidgetHighlightMiniBinding
import app.format.TimeConstants
import com.diy.watcher.R

abstract class HighlightMiniCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : HighlightCardBase(context, attrs, defStyleAttr) {
    lateinit var binding: WidgetHighlightMiniBinding
    /**
     * Null when the bound ListItem is not a ListVideoModel.
     */
    protected var item: ListVideoModel? = null

    /**
     * Each read inflates a fresh layout and replaces binding, so binding exists only after
     * getBindingView has run, and calling it again discards the earlier views.
     */
    override fun getBindingView(): View {
        binding = WidgetHighlightMiniBinding.inflate(LayoutInflater.from(context), this, false)

        return binding.root
    }

    override fun bind(model: ListItem) {
        // For a non-video item, the setters below receive null for every video-specific field.
        item = model as? ListVideoModel

        binding.imageContainer.image.loadImage(model.image)

        setHeadLine(model.showName)
        setEpisodeName(model.title)
        setFallbackText(item?.isFallbackItem)
        setOverLine(item)
        setUnderLine(item)
        setScheduledStart(item)
        setDescription(model.description)
        binding.kebabIcon.setOnClickListener(
            WatchLiveInfoClickListener(
                this,
                item,
                model
            )
        )
        // Visibility is changed only for video items, so a recycled card keeps whatever state it
        // had before.
        item?.let {
            binding.kebabIcon.isVisible = !it.isFallbackItem
        }
        setPlayIcon(item)
        // A new impression is tracked on every bind, so rebinding the same item tracks it again.
        item?.let {
            val tracker = ScreenImpressionTracker()
            tracker.trackVideoImpression(it)
        }
    }

    private fun setFallbackText(fallbackItem: Boolean?) {
        binding.fallbackText.apply {
            text = context.resources.getString(R.string.live_fallback_text)
            // A null flag from a non-video item hides the fallback text.
            isVisible = fallbackItem ?: false
        }
    }

    private fun setPlayIcon(listVideoModel: ListVideoModel?) {
        listVideoModel?.let {
            // An unavailable item without a route shows a lock, an available one without a route
            // shows a play icon, and any routed item hides the icon. A null model leaves the icon
            // untouched.
            when {
                !it.isAvailable && it.hasNoRoute -> {
                    setIconDrawable(R.drawable.ic_locked_in_circle)
                }
                it.hasNoRoute -> {
                    setIconDrawable(R.drawable.ic_play_in_circle)
                }
                else -> {
                    binding.playIcon.visibility = GONE
                }
            }
        }
    }

    private fun setIconDrawable(drawableRes: Int) {
        binding.playIcon.visibility = View.VISIBLE
        binding.playIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                drawableRes
            )
        )
    }

    private fun setOverLine(item: ListVideoModel?) {
        binding.overline.apply {
            text = item.formatSeasonEpisode(context)
            // Hidden when the formatted season and episode text comes back empty.
            isVisible = text.isNotEmpty()
        }
    }

    private fun setUnderLine(item: ListVideoModel?) {
        binding.underline.apply {
            text = item?.parentalRating.orEmpty()
            isVisible = text.isNotEmpty()
        }
    }

    private fun setScheduledStart(item: ListVideoModel?) {
        // Falls back to DEFAULT_TIME_AM_PM when there is no item or no scheduled start.
        binding.scheduledStart.text =
            item?.scheduleStart?.let { TimeConstants.formatScheduleTimeAmPm(it) } ?: DEFAULT_TIME_AM_PM
    }

    private fun setHeadLine(showName: String?) {
        binding.headline.text = showName
    }

    private fun setEpisodeName(movieName: String) {
        binding.episodeTitle.apply {
            text = movieName
            // The episode title is always shown, even when it is empty.
            isVisible = true
        }
    }

    private fun setDescription(description: String) {
        binding.description.apply {
            text = description
            // Shown only when the text is non-empty and the device is a tablet.
            isVisible = description.isNotEmpty() && context.isTablet2()
        }
    }

    companion object {
        private const val DEFAULT_TIME_AM_PM = "00:00 AM"
    }
}

/*
 * Renders a compact highlight card for a ListItem, with schedule, rating and season details when
 * the item is a ListVideoModel. getBindingView inflates the layout into binding, which every
 * setter relies on, so it must run before bind. bind loads the image, fills each text field and
 * hides the play and info controls for fallback items.
 */
package app.tve.widget.highlight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.ads.timeline.formatScheduleTimeAmPm
import app.ads.timeline.formatSeasonEpisode
import app.ads.timeline.isTablet2
import app.ads.timeline.loadImage
import app.content.model.ListItem
import app.content.model.ListVideoModel
import app.databinding2.WidgetHighlightMiniBinding
import app.format.TimeConstants
import com.diy.watcher.R

abstract class HighlightMiniWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : BaseHighlightWidget(context, attrs, defStyleAttr) {

    /**
     * Assigned only in getBindingView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WidgetHighlightMiniBinding

    private fun setHeadLine(headline: String) {
        binding.headline.text = headline
    }

    private fun setOverLine(item: ListVideoModel?) {
        binding.overline.also {
            it.text = item.formatSeasonEpisode(it.context)
            // Collapses the label when the formatted text is empty, so a blank line takes no
            // space.
            it.visibility = if (it.text.isEmpty()) {
                View.GONE
            } else View.VISIBLE
        }
    }

    private fun setUnderLine(item: ListVideoModel?) {
        binding.underline.also {
            it.text = item?.parentalRating ?: ""
            it.visibility = if (it.text.isEmpty()) {
                View.GONE
            } else View.VISIBLE
        }
    }

    private fun setEpisodeName(episodeName: String) {
        binding.episodeTitle.also {
            it.text = episodeName
            it.visibility = View.VISIBLE
        }
    }

    private fun setDescription(description: String) {
        binding.description.also {
            it.text = description
            // Shown only when the text is non-empty and isTablet2 returns true, and hidden
            // otherwise.
            it.visibility =
                if (description.isNotEmpty() && it.context.isTablet2()) View.VISIBLE else View.GONE
        }
    }

    private fun setScheduledStart(item: ListVideoModel?) {
        binding.scheduledStart.also {
            // Without an item or a start time, a fixed placeholder time is shown instead.
            it.text = if (item != null && item.scheduleStart != null) {
                TimeConstants.formatScheduleTimeAmPm(item.scheduleStart)
            } else {
                "00:00 AM"
            }
        }
    }

    private fun setFallbackText(show: Boolean?) {
        binding.fallbackText.also {
            it.text = it.context.resources.getString(R.string.live_fallback_text)
            // Null counts as false, so non-video items never show the fallback text.
            it.visibility = if (show == true) {
                View.VISIBLE
            } else View.GONE
        }
    }

    override fun bind(model: ListItem) {
        // Non-video items leave item null, so the video-only fields end up empty or hidden.
        val item: ListVideoModel? = if (model is ListVideoModel) {
            model
        } else {
            null
        }

        binding.imageContainer.image.loadImage(model.image)

        setHeadLine(model.showName ?: "")
        setOverLine(item)
        setUnderLine(item)
        setEpisodeName(model.title)
        setDescription(model.description)
        setScheduledStart(item)
        setFallbackText(item?.isFallbackItem)

        val isFallback = item?.isFallbackItem ?: false
        // The listener keeps this bind's item and model, so each rebind replaces it with one
        // holding the new data.
        binding.kebabIcon.setOnClickListener(ItemInfoClickListener(this, item, model))
        binding.playIcon.visibility = if (isFallback) View.GONE else View.VISIBLE
        binding.kebabIcon.visibility = if (isFallback) View.GONE else View.VISIBLE
    }

    override fun getBindingView(): View {
        binding = WidgetHighlightMiniBinding.inflate(LayoutInflater.from(context), this, false)
        return binding.root
    }

    companion object
}

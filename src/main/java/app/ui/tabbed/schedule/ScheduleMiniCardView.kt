/*
 * Card view for one schedule entry. bind fills the headline, fallback note, season and episode
 * line, rating, start time and description from a ListItem, using extra fields only when the item
 * is a ListVideoModel. It also wires the kebab icon to the info dialog and records a video
 * impression each time it binds. The binding is created in getBindingView, so that call must come
 * before bind.
 */
package app.ui.tabbed.schedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.ads.timeline.formatScheduleTimeAmPm
import app.ads.timeline.formatSeasonEpisode
import app.ads.timeline.isTablet2
import app.ads.timeline.loadImage
import app.analytics.events.ScreenImpressionTracker
import app.content.model.ListItem
import app.content.model.ListVideoModel
import app.databinding2.WidgetDetailScheduleMiniBinding
import app.format.TimeConstants
import com.diy.watcher.R

abstract class ScheduleMiniCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : BaseScheduleCardView(context, attrs, defStyleAttr) {

    /**
     * It is lateinit and assigned only in getBindingView; if bind runs before that, the access
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: WidgetDetailScheduleMiniBinding

    private fun setFallbackText(isFallback: Boolean?) = with(binding.fallbackText) {
        text = context.resources.getString(R.string.live_fallback_text)
        isVisible = isFallback == true
    }

    // Hidden only when an empty headline is given; a missing one keeps the view visible
    private fun setHeadLine(text: String?) = with(binding.headline) {
        isVisible = !(text != null && text.isEmpty())
        this.text = text
    }

    private fun setScheduledStart(scheduleVideo: ListVideoModel?) {
        // If there is no video or no start time, a fixed placeholder time is shown instead.
        binding.scheduledStart.text =
            if (scheduleVideo?.scheduleStart != null) TimeConstants.formatScheduleTimeAmPm(scheduleVideo.scheduleStart) else "00:00 AM"
    }

    private fun setOverLine(scheduleVideo: ListVideoModel?) = with(binding.overline) {
        text = formatSeasonEpisode(scheduleVideo, context)
        isVisible = text.isNotEmpty()
    }

    private fun setUnderLine(scheduleVideo: ListVideoModel?) = with(binding.underline) {
        // The underline shows the parental rating and is hidden when there is none.
        text = scheduleVideo?.parentalRating.orEmpty()
        isVisible = text.isNotEmpty()
    }

    private fun setDescription(description: String) = with(binding.description) {
        text = description
        // The description is shown only on tablets, and only when it is not empty.
        isVisible = description.isNotEmpty() && context.isTablet2()
    }

    override fun bind(model: ListItem) {
        val scheduleVideo = model as? ListVideoModel
        binding.imageContainer.image.loadImage(model.image)
        setHeadLine(model.showName)
        setFallbackText(scheduleVideo?.isFallbackItem)
        setOverLine(scheduleVideo)
        setUnderLine(scheduleVideo)
        setScheduledStart(scheduleVideo)
        setDescription(model.description)
        // The listener is replaced on every bind, so it always captures the model that is
        // currently bound.
        binding.kebabIcon.setOnClickListener(InfoButtonClickListener(this, scheduleVideo, model))
        // The play icon appears only for a video listing marked playable.
        binding.playIcon.isVisible = scheduleVideo != null && scheduleVideo.isListingPlayable
        // The impression is recorded on every bind, including when a recycled view is bound again.
        scheduleVideo?.let {
            ScreenImpressionTracker().trackVideoImpression(it)
        }
    }

    override fun getBindingView(): View {
        // The view is inflated with attachToRoot set to false; the root is returned for the caller
        // to attach.
        binding = WidgetDetailScheduleMiniBinding.inflate(LayoutInflater.from(context), this, false)
        return binding.root
    }

    companion object
}

/*
 * Shows one schedule entry as a large detail card, filling the inflated layout from a list item.
 * getBindingView inflates the layout and stores its binding, so it must run before bind, which
 * reads that binding throughout. bind passes the item to setters that each fill and show or hide
 * one view; most of them use the item only when it is a ListVideoModel and otherwise get null.
 * With null they leave text empty and views hidden, and the progress bar falls back to 50 and not
 * live. Each bind of a ListVideoModel also records a video impression.
 */
package com.veltavo.tve.ui.components.views.tabbed.content.detailschedule

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.ads.timeline.findLogoGrayscale
import app.ads.timeline.formatScheduleTimeAmPm
import app.ads.timeline.formatSeasonEpisode
import app.ads.timeline.isTablet2
import app.ads.timeline.loadImage
import app.analytics.events.ScreenImpressionTracker
import app.content.model.ListItem
import app.content.model.ListVideoModel
import app.databinding2.WidgetDetailScheduleLargeBinding
import app.format.TimeConstants
import app.toolbar.bindings.VideoProgressBarModel
import app.ui.tabbed.schedule.BaseScheduleCardView
import com.diy.watcher.R

class DetailScheduleLargeWidget @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : BaseScheduleCardView(context, attributeSet, 0) {

    /**
     * Assigned only in getBindingView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: WidgetDetailScheduleLargeBinding


    override fun bind(model: ListItem) {

        setHeadLine(model)
        setExpandableTextView(model)
        setFallbackText(isFallbackItem = (model as? ListVideoModel)?.isFallbackItem)
        setOverLineText(model as? ListVideoModel)
        setUnderlineText(model as? ListVideoModel)
        setProgressBar(model as? ListVideoModel)
        setScheduleStart(model as? ListVideoModel)
        binding.imageContainer.image.loadImage(model.image)
        binding.liveBadge.visibility = if ((model as? ListVideoModel)?.isLive == true) View.VISIBLE else View.GONE
        (model as? ListVideoModel)?.let {
            // A new tracker is built on every call, so binding the same video again records
            // another impression.
            ScreenImpressionTracker().trackVideoImpression(it)
        }
        binding.lockIcon.visibility = if ((model as? ListVideoModel)?.isChannelBlocked == true) View.VISIBLE else View.GONE
        setFallbackImage(model as? ListVideoModel)
    }

    override fun getBindingView(): View {
        // attachToRoot is false, so the inflated view comes back unattached and becomes
        // binding.root.
        val view = LayoutInflater.from(context).inflate(R.layout.widget_detail_schedule_large, this, false)
        binding = WidgetDetailScheduleLargeBinding.bind(view)
        return binding.root
    }

    private fun setHeadLine(data: ListItem) {
        binding.headline.apply {
            text = data.showName
            // Hides the headline when showName is empty, so no blank line is left.
            isVisible = text.isNotEmpty()
        }
    }

    private fun setOverLineText(data: ListVideoModel?) {
        binding.overline.apply {
            text = data?.formatSeasonEpisode(context).orEmpty()
            isVisible = text.isNotEmpty()
        }
    }

    private fun setUnderlineText(data: ListVideoModel?) {
        binding.underline.apply {
            text = data?.parentalRating.orEmpty()
            isVisible = text.isNotEmpty()
        }
    }

    private fun setProgressBar(data: ListVideoModel?) {
        // Without a full schedule window the bar falls back to half progress
        val progress = if (data?.scheduleStart != null && data.scheduleEnd != null) {
            // For example, start and end both set with progress null gives 50, while a missing end
            // gives 50 even when progress is set.
            data.progress ?: 50
        } else {
            50
        }

        binding.imageContainer.progressBar.bind(
            VideoProgressBarModel(
                progress = progress,
                isLive = data?.isLive ?: false
            )
        )
    }

    private fun setExpandableTextView(model: ListItem) {
        binding.expandableTextView.apply {
            setExpandableText(model.description)
            isVisible = model.description.isNotEmpty()
            // Tablets show the description expanded to MAX_LINE_LENGTH (6); other devices watch
            // the line count.
            if (context.isTablet2()) expand(MAX_LINE_LENGTH) else observeLineCount()
            setDescriptionTextStyle(R.style.AndroidMobileBodySmall)
            setExpandOptionTextStyle(R.style.AndroidMobileBodySmall)
        }
    }
    private fun setScheduleStart(data: ListVideoModel?) {
        binding.scheduledStart.apply {
            val startDate = data?.scheduleStart
            // A null start gets the fixed text "00:00 AM" instead of a formatted time.
            text = if (startDate != null) formatScheduleTimeAmPm(TimeConstants, startDate) else "00:00 AM"
            // The view stays hidden whatever text was set.
            isVisible = false
        }
    }

    private fun setFallbackText(isFallbackItem: Boolean?) {
        // The view is nullable in the binding, so the safe call skips this when the layout lacks
        // it.
        binding.fallbackText?.apply {
            text = context.resources.getString(R.string.live_fallback_text)
            isVisible = isFallbackItem ?: false
        }
    }

    private fun setFallbackImage(data: ListVideoModel?) {
        binding.fallbackImage?.apply {
            // An empty source is loaded when the channel, its images or a grayscale logo is
            // missing.
            loadImage(data?.channel?.images.findLogoGrayscale()?.src.orEmpty())
            // Dims the logo to 0.12 opacity so it reads as a faint background mark.
            alpha = FALLBACK_IMAGE_ALPHA
            isVisible = data?.isFallbackItem ?: false
        }
    }

    companion object {
        private const val MAX_LINE_LENGTH = 6
        private const val FALLBACK_IMAGE_ALPHA = 0.12f
    }
}

/*
 * Fills a large highlight card from a list item. bind first sets the headline, episode title and
 * description from any ListItem. When the item is a ListVideoModel, it also fills the fallback,
 * overline, underline, progress, schedule, live badge and lock or play icon, and records an
 * impression. Every setter writes into binding, so getBindingView must have run before bind. Most
 * text rows hide themselves when their text is empty.
 */
package com.veltavo.tve.ui.components.views.tabbed.content.highlight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.core.mobile.databinding.HighlightLargeBinding
import app.analytics.events.ScreenImpressionTracker
import app.content.model.ListItem
import app.content.model.ListVideoModel
import app.ui.highlight.HighlightCardBase
import app.toolbar.bindings.VideoProgressBarModel
import app.ads.timeline.formatScheduleTimeAmPm
import app.ads.timeline.formatSeasonEpisode
import app.ads.timeline.isNotNull
import app.ads.timeline.isTablet2
import app.ads.timeline.loadImage
import app.format.TimeConstants
import com.diy.watcher.R
import kotlin.jvm.JvmOverloads

class HighlightLargeWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HighlightCardBase(context, attrs, 0) {

    lateinit var binding: HighlightLargeBinding

    /**
     * Each call inflates a fresh layout and replaces binding, so binding is only usable after this
     * has run once. Reading it earlier throws, since it is lateinit.
     */
    override fun getBindingView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.widget_highlight_large, this, false)
        binding = HighlightLargeBinding.bind(view)
        return binding.root
    }

    /**
     * A non-video item makes item2 null. The video rows then end up hidden or empty, progress
     * shows 50 and not live, and no impression is tracked or icon set.
     */
    override fun bind(model: ListItem) {
        setHeadLine(model)
        setEpisodeName(model.title)
        setExpandableTextView(model)
        val item2 = model as? ListVideoModel
        setFallbackText(item2?.isFallbackItem)
        setOverLineText(item2)
        setUnderlineText(item2)
        setProgressBar(item2)
        setScheduleStart(item2)
        binding.imageContainer.image.loadImage(model.image)
        binding.liveBadge.visibility = if (item2?.isLive == true) View.VISIBLE else View.GONE
        if (item2 != null) {
            // A new tracker is created on each call, so an impression is reported every time this
            // card is rebound with a video item.
            ScreenImpressionTracker().trackVideoImpression(item2)
            setActionIcon(item2)
        }
    }

    private fun setEpisodeName(episodeTitle: String) {
        binding.episodeTitle.text = episodeTitle
        // INVISIBLE keeps the title's space in the layout, unlike the other rows, which use GONE.
        binding.episodeTitle.visibility = if (episodeTitle.length == 0) View.INVISIBLE else View.VISIBLE
    }

    private fun setHeadLine(listItem: ListItem) {
        binding.headline.text = listItem.showName
        binding.headline.visibility = if (binding.headline.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun setFallbackText(isFallbackItem: Boolean?) {
        // The text is always the same string resource; only the visibility depends on the item.
        binding.fallbackText.text = binding.fallbackText.context.resources.getString(R.string.live_fallback_text)
        binding.fallbackText.visibility = if (isFallbackItem == true) View.VISIBLE else View.GONE
    }

    private fun setExpandableTextView(listItem: ListItem) {
        binding.expandableTextView.setExpandableText(listItem.description)
        binding.expandableTextView.visibility = if (listItem.description.isEmpty()) View.GONE else View.VISIBLE
        val context = binding.expandableTextView.context
        // Tablets call expand(6); other devices call observeLineCount instead.
        if (context.isTablet2()) {
            binding.expandableTextView.expand(6)
        } else {
            binding.expandableTextView.observeLineCount()
        }
        binding.expandableTextView.setDescriptionTextStyle(R.style.AndroidMobileBodySmall)
        binding.expandableTextView.setExpandOptionTextStyle(R.style.AndroidMobileBodySmall)
    }

    private fun setProgressBar(listVideoModel: ListVideoModel?) {
        // Example: with scheduleStart, scheduleEnd and progress 30 the bar gets 30. With progress
        // null it gets 50. If either schedule time is missing, or the item is not a video, it gets
        // 50 whatever the progress.
        var videoProgress: Int? = 50
        if (listVideoModel != null && listVideoModel.scheduleStart != null && listVideoModel.scheduleEnd != null) {
            videoProgress = listVideoModel.progress ?: 50
        }
        // videoProgress is non-null here because both assignments give an Int.
        binding.imageContainer.progressBar.bind(VideoProgressBarModel(videoProgress!!, listVideoModel?.isLive ?: false))
    }

    private fun setOverLineText(listVideoModel: ListVideoModel?) {
        var str: String? = ""
        if (listVideoModel != null) {
            val context = binding.overline.context
            str = listVideoModel.formatSeasonEpisode(context)
        }
        // formatSeasonEpisode may give null. That, or a non-video item, leaves the text empty,
        // which hides the row.
        binding.overline.text = str ?: ""
        binding.overline.visibility = if (binding.overline.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun setUnderlineText(listVideoModel: ListVideoModel?) {
        val str = listVideoModel?.parentalRating ?: ""
        binding.underline.text = str
        binding.underline.visibility = if (binding.underline.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun setScheduleStart(listVideoModel: ListVideoModel?) {
        val showStr: String
        val scheduleStart = listVideoModel?.scheduleStart
        // Without a start time, the fixed text "00:00 AM" is used.
        showStr = if (scheduleStart != null) {
            TimeConstants.Companion.formatScheduleTimeAmPm(scheduleStart)
        } else {
            "00:00 AM"
        }
        binding.scheduledStart.text = showStr
        // The row is hidden whatever text was set above.
        binding.scheduledStart.visibility = View.GONE
    }

    private fun setActionIcon(listVideoModel: ListVideoModel) {
        // Fallback items without a channel are never shown as locked
        val locked = if (listVideoModel.isFallbackItem && !listVideoModel.channel.isNotNull()) false else listVideoModel.isChannelBlocked
        binding.lockIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                if (locked) R.drawable.ic_locked_in_circle else R.drawable.ic_play_in_circle
            )
        )
    }

    companion object
}

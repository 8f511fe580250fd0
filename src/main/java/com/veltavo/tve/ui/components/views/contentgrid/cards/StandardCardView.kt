/*
 * Renders a list item as a standard card. bind first sets the image and link title for any item,
 * then badges, lock icon, progress bar, network logo and label/title for video items, then clears
 * the network icon, live badge and label for link items. Because of that order, an item that is
 * both kinds ends with the link step's values. The binding is only set by getBindingView, so each
 * step does nothing until the layout has been inflated.
 */
package com.veltavo.tve.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import app.ads.timeline.formatSeasonEpisode as formatSeasonEpisodeTitle
import app.ads.timeline.isNotBlankString as hasText
import app.ads.timeline.loadImage
import app.core.tve.databinding.ComponentStandardItemBinding
import app.toolbar.bindings.VideoProgressBarModel
import app.content.model.ListItem
import app.content.model.ListLinkModel
import app.content.model.ListVideoModel
import app.tve.widget.highlight.BaseHighlightWidget
import com.diy.watcher.R

class StandardCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseHighlightWidget(context, attrs, 0) {

    private var binding: ComponentStandardItemBinding? = null
    /**
     * Holds the latest bound item as a video model, or null when that item is not one.
     */
    private var videoModel: ListVideoModel? = null

    override fun bind(model: ListItem) {
        val item = model
        binding?.imageContainer?.image?.loadImage(image = item.image)
        // Items that are not link models set the title to null here; the video step may then set
        // it again.
        binding?.title?.text = (model as? ListLinkModel)?.let {
            it.linkTitle ?: it.title
        }

        videoModel = model as? ListVideoModel
        videoModel?.also {
            setListVideoModel(it)
        }

        setListLinkModel(model as? ListLinkModel)
    }

    private fun setListVideoModel(listVideoModel: ListVideoModel?) {
        binding?.apply {
            listVideoModel?.let {
                setLabelAndTitle(it)
                binding?.apply {
                    this.liveBadge.isVisible = listVideoModel.isLive
                    // A live item with no badges still shows the tile badge, with empty text.
                    val firstText = listVideoModel.badges?.firstOrNull()?.name ?: ""
                    this.tileBadge.text = firstText
                    this.tileBadge.isVisible = firstText.isNotEmpty() || listVideoModel.isLive
                }
                lockIcon.isVisible = !it.isAvailable

                // For example, a live item with progress 30 but no scheduleEnd is drawn at 50,
                // while a non-live item always uses progressPercent directly.
                if (it.isLive) {
                    val progress = it.progress
                    val hasProgress = it.scheduleStart != null && it.scheduleEnd != null && progress != null
                    // Live items without schedule or progress show a half-filled bar
                    updateProgress(it, if (hasProgress) progress!! else 50)
                } else {
                    updateProgress(it, it.progressPercent)
                }

                networkIcon.loadImage(image = it.networkLogo)
            }
        }
    }

    private fun setLabelAndTitle(it: ListVideoModel) {
        when {
            it.isLive -> setLiveVideoMetaData(it)
            it.isClip -> setLabelAndTitleText(it.summary(context), it.title)
            else -> setLabelAndTitleText(it.formatSeasonEpisodeTitle(context), it.showName)
        }
    }

    private fun setLiveVideoMetaData(listItem: ListVideoModel) {
        listItem.apply {
            when {
                // The empty check comes first so the fallback text shows. Otherwise, a description
                // with text moves the title into the label slot, and any other case shows only the
                // title with an empty label.
                description.isEmpty() && title.isEmpty() -> setLabelAndTitleText("", context.getString(R.string.live_fallback_text))
                description.hasText() -> setLabelAndTitleText(title, description)
                else -> setLabelAndTitleText("", title)
            }
        }
    }

    private fun setListLinkModel(listLinkModel: ListLinkModel?) {
        val binding = this.binding
        if (binding == null || listLinkModel == null) return
        binding.networkIcon.isVisible = false
        binding.liveBadge.isVisible = false
        binding.label.text = ""
    }

    fun updateProgress(listItem: ListVideoModel, watchedProgressPercent: Int) {
        binding?.imageContainer?.progressBar?.bind(VideoProgressBarModel(watchedProgressPercent, listItem.isLive))
    }

    /**
     * A null title leaves the current title text in place, such as the link title set in bind; the
     * label is always assigned, null included.
     */
    fun setLabelAndTitleText(label: String?, title: String?) {
        binding?.apply {
            this.label.text = label
            if (title != null) {
                this.title.text = title
            }
        }
    }

    override fun getBindingView(): View {
        return ComponentStandardItemBinding.inflate(LayoutInflater.from(context), this, false)
            .also { binding = it }
            .root
    }

    companion object
}

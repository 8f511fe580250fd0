/*
 * Fills a schedule card from a list item. getBindingView inflates the layout and assigns binding,
 * so it has to run before bind. bind sets the image and title for every item, then passes the item
 * to two helpers through safe casts. A ListVideoModel gets its label, lock, live badge, tile
 * badge, progress bar and network logo, while a ListLinkModel clears those indicators. For an item
 * of neither type both helpers get null and do nothing, so those views keep whatever an earlier
 * bind left.
 */
package com.veltavo.tve.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.diy.watcher.R
import media.app.client.databinding.ComponentDetailScheduleItemBinding
import app.toolbar.bindings.VideoProgressBarModel
import app.content.model.ListItem
import app.content.model.ListLinkModel
import app.content.model.ListVideoModel
import app.tve.widget.highlight.BaseHighlightWidget
import app.ads.timeline.formatSeasonEpisode as formatSeasonEpisodeTitle
import app.ads.timeline.isNotEmpty
import app.ads.timeline.loadImage

/**
 * Card for an item of the detail schedule list.
 */
class DetailScheduleCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseHighlightWidget(context, attrs, 0) {

    /**
     * Assigned only in getBindingView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ComponentDetailScheduleItemBinding

    /**
     * Sets the label and title texts; clips use their summary as label,
     * other videos the season and episode text.
     */
    private fun setLabelAndTitle(model: ListVideoModel) {
        when {
            model.isClip -> {
                setLabelAndTitleText(
                    label = model.summary(context),
                    title = model.title
                )
            }

            else -> {
                setLabelAndTitleText(
                    label = formatSeasonEpisodeTitle(model, context),
                    title = model.title
                )
            }
        }
    }

    /**
     * Sets the ListLink model to the DetailScheduleItem components.
     */
    private fun setListLinkModel(model: ListLinkModel?) {
        binding.apply {
            model?.let {
                // Resets every video indicator so that nothing from an earlier video bind on this
                // view stays shown; INVISIBLE rather than GONE keeps the progress bar's space in
                // the layout.
                networkIcon.isVisible = false
                liveBadge.isVisible = false
                lockIcon.isVisible = false
                tileBadge.isVisible = false
                imageContainer.progressBar.visibility = View.INVISIBLE
                label.text = ""
            }
        }
    }

    /**
     * Sets a ListVideoModel to the DetailScheduleItem components
     */
    private fun setListVideoModel(model: ListVideoModel?) {
        binding.apply {
            model?.let {
                setLabelAndTitle(it)
                lockIcon.isVisible = !it.isAvailable
                liveBadge.isVisible = it.isLive
                val badge = it.badges?.firstOrNull()?.name
                tileBadge.apply {
                    // The text is the first badge name, else the new-badge string for new items,
                    // else empty. Visibility also counts live, so a live item with no badges and
                    // isNew false shows a visible badge with empty text.
                    text = badge ?: if (it.isNew) context.getString(R.string.new_badge_text) else ""
                    isVisible = badge.isNotEmpty() || it.isNew || it.isLive
                }

                // The item's progressPercent is always bound, with the item's live state.
                imageContainer.progressBar.bind(
                    VideoProgressBarModel(it.progressPercent, it.isLive)
                )
                networkIcon.loadImage(image = it.networkLogo)
            }
        }
    }

    override fun bind(model: ListItem) {
        binding.imageContainer.image.loadImage(image = model.image)
        // For video items, setLabelAndTitle writes model.title here again after this line.
        binding.title.text = model.title

        val videoModel = model as? ListVideoModel
        setListVideoModel(videoModel)

        val linkModel = model as? ListLinkModel
        setListLinkModel(linkModel)
    }

    override fun getBindingView(): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.component_detail_schedule_item, this, false)
        binding = ComponentDetailScheduleItemBinding.bind(view)
        return binding.root
    }

    /**
     * Sets both texts exactly as given, null included; setLabelAndTitle calls it for video items.
     */
    fun setLabelAndTitleText(label: String?, title: String?) {
        binding.label.text = label
        binding.title.text = title
    }
}

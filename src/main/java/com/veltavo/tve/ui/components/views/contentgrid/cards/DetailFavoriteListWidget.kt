/*
 * Favorite-episode card with a click callback and an info menu. getBindingView sets the binding
 * that both bind and bindModelWithCallback use. bind fills the text and image from any ListItem,
 * and adds the label, info line and lock only for a ListVideoModel. The kebab opens
 * ItemInfoDialog, kept in the dialog field, and records a click through InteractionTracker.
 */
package com.veltavo.tve.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.ads.timeline.formatEpisodeDuration
import app.ads.timeline.formatSeasonEpisode
import app.ads.timeline.getActivity
import app.ads.timeline.isTablet
import app.ads.timeline.loadImage
import app.pageloader.callbacks.MessageSink
import app.core.tve.databinding.WidgetFavoriteEpisodeBinding
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.ScreenType
import app.content.model.ListItem
import app.content.model.ListVideoModel
import app.tve.widget.highlight.DetailWidgetBase
import com.veltavo.tve.presentation.dialogs.ItemInfoDialog
import com.diy.watcher.R

class DetailFavoriteListWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : DetailWidgetBase(context, attrs, 0) {
    private lateinit var dialog: DialogFragment
    private lateinit var binding: WidgetFavoriteEpisodeBinding


    override fun bind(model: ListItem) {
        binding.let {
            it.description.run {
                text = model.description
                // The description is shown only on tablets.
                visibility = if (context.isTablet()) View.VISIBLE else View.GONE
            }

            it.title.text = model.title
            it.imageContainer.image.loadImage(model.image)

            val videoModel = (model as? ListVideoModel)

            // For any other model the label is cleared to an empty string.
            binding.label.text = videoModel?.formatSeasonEpisode(context).orEmpty()

            videoModel?.apply {
                // Joins the duration and rating with two spaces after each, then trims the tail:
                // "45 min" and "PG" give "45 min  PG  ", then "45 min  PG"; with no rating, "45
                // min  " becomes "45 min".
                binding.info.text = StringBuilder().apply {
                    append(formatEpisodeDuration(context))
                    append("  ")
                    parentalRating?.let {
                        append("$it  ")
                    }
                    if (isNotEmpty()) this.delete(length - 2, length) //Remove last 2 spaces
                }
                // The info line and lock are left untouched when the model is not a
                // ListVideoModel.
                binding.lockIcon.isVisible = playbackBlocked
            }
        }
    }

    override fun bindModelWithCallback(model: ListItem, callback: MessageSink?) {
        // With a null callback no container listener is set, so any earlier one stays.
        callback?.let {
            binding.clickableContainer.setOnClickListener {
                callback.send(model.id)
            }
        }
        binding.kebabIcon.setOnClickListener {
            // The menu opens only for a ListVideoModel.
            (model as? ListVideoModel)?.let { showItemInfoDialog(it) }
        }
    }

    override fun getBindingView(): View {
        val v = LayoutInflater.from(context).inflate(
            R.layout.widget_favorite_episode, this, false
        )
        binding = WidgetFavoriteEpisodeBinding.bind(v)
        return binding.root
    }

    private fun showItemInfoDialog(model: ListVideoModel) {
        // On the favorites screen the sheet closes once the item is removed from the list.
        dialog = ItemInfoDialog.newInstance(
            context,
            model,
            shouldDismissDialogue = true
        )
        (getActivity() as? AppCompatActivity)?.supportFragmentManager?.let {
            // The dialog is shown only when the activity is an AppCompatActivity, but the click
            // below is tracked either way.
            dialog.show(it, ItemInfoDialog.TAG)
        }
        // The position is always reported as 0.
        InteractionTracker().trackClick(
            element = ButtonAction.INFOBUTTON.label,
            contentId = model.id,
            locationPosition = 0,
            locationContainer = ScreenType.EPISODELIST.path,
            locationSuffix = model.sectionTitle,
            personalized = model.isPersonalized
        )
    }
}

/*
 * Shows a favorite show poster with its image and title, and wires up its clicks.
 * bindModelWithCallback sends the item id to the callback on image or title taps and sets a flag
 * shared by every instance. The kebab icon opens an item info sheet built from the ListShowModel
 * and records an info-button click. getBindingView inflates the layout and assigns binding, which
 * both bind and bindModelWithCallback read, so it has to run first.
 */
package com.veltavo.tve.ui.components.views.contentgrid.cards

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.veltavo.tve.presentation.dialogs.ItemInfoDialog
import com.diy.watcher.R
import media.app.client.databinding.SecondaryFavoriteShowListWidgetBinding
import app.itemdialog.ItemInfoDialogModel
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.ScreenType
import app.content.model.ListItem
import app.content.model.ListShowModel
import app.tve.widget.highlight.DetailWidgetBase
import app.ads.timeline.getActivity
import app.ads.timeline.loadImage
import app.article.model.ContentKind
import app.pageloader.callbacks.MessageSink

class PosterSecondaryFavoriteListWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : DetailWidgetBase(context, attrs, 0) {

    lateinit var binding: SecondaryFavoriteShowListWidgetBinding
    /**
     * Assigned in showItemInfoDialog just before the sheet is shown; reading it before any kebab
     * tap throws UninitializedPropertyAccessException.
     */
    lateinit var dialog: DialogFragment

    companion object {
        /**
         * A class-wide flag that any image or title tap on any instance sets to true; nothing in
         * this class sets it back.
         */
        var favoriteChanged = false

        /**
         * Opens the item info sheet for the given show.
         */
        fun showItemInfoDialog(widget: PosterSecondaryFavoriteListWidget, listShowModel: ListShowModel) {
            // The sheet always opens as a show: not live, with a fixed more-episodes button label.
            val model = ItemInfoDialogModel(
                id = listShowModel.id,
                title = listShowModel.title,
                description = listShowModel.description,
                routeUrl = listShowModel.url.orEmpty(),
                isFavorite = listShowModel.isFavorite,
                favoriteType = ContentKind.ShowsKind,
                buttonLabelResourceId = R.string.more_episodes,
                isLive = false,
                alternateItemId = listShowModel.alternateItemId,
                collectionId = listShowModel.collectionId,
                isPersonalized = listShowModel.isPersonalized,
                networkLogo = listShowModel.networkLogo,
                longDescription = listShowModel.longDescription,
            )

            val dialog = ItemInfoDialog()
            val args = Bundle()
            with(args) {
                // The model travels in the dialog arguments under the key BUNDLE_KEY, and the
                // sheet uses the SheetDialog style.
                putParcelable("BUNDLE_KEY", model)
            }
            dialog.apply {
                arguments = args
                setStyle(DialogFragment.STYLE_NORMAL, R.style.SheetDialog)
            }

            widget.dialog = dialog

            // The sheet is shown only from an AppCompatActivity; otherwise it is built and stored
            // in dialog but never shown.
            val activity = widget.getActivity()
            if (activity is AppCompatActivity) {
                activity.supportFragmentManager?.let {
                    widget.dialog.show(it, ItemInfoDialog.TAG)
                }
            }
        }
    }

    /**
     * Sets only the image and title; click handling lives in bindModelWithCallback.
     */
    override fun bind(model: ListItem) {
        binding.image.loadImage(image = model.image)
        binding.title.text = model.title
    }

    override fun bindModelWithCallback(model: ListItem, callback: MessageSink?) {
        binding.apply {
            // With a null callback, the image and title get no listeners, but the kebab icon still
            // does.
            callback?.let {
                val callBackClickListener = View.OnClickListener {
                    favoriteChanged = true
                    callback.send(model.id)
                }
                image.setOnClickListener(callBackClickListener)
                title.setOnClickListener(callBackClickListener)
            }
            kebabIcon.setOnClickListener {
                showItemInfoDialog(this@PosterSecondaryFavoriteListWidget, model as ListShowModel)
                // The click is recorded after the sheet opens, always at position 0 under the
                // episode-list container, with the section title as suffix.
                InteractionTracker().trackClick(
                    element = ButtonAction.INFOBUTTON.label,
                    contentId = model.id,
                    locationPosition = 0,
                    locationContainer = ScreenType.EPISODELIST.path,
                    personalized = model.isPersonalized,
                    locationSuffix = model.sectionTitle
                )
            }
        }
    }

    override fun getBindingView(): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.secondary_favorite_show_list_widget, this, false)
        binding = SecondaryFavoriteShowListWidgetBinding.bind(view)
        return binding.root
    }
}

/*
 * Bottom-sheet dialog that shows details for one video item. newInstance flattens a ListVideoModel
 * into a parcelable ItemInfoDialogModel stored in the arguments. onViewCreated reads that model
 * back to bind the layout, the list button and the watch button, and opens the sheet expanded. A
 * static flag shared by all instances blocks a second show until the visible dialog is dismissed.
 */
package com.veltavo.tve.presentation.dialogs

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding2.DialogItemInfoBinding
import app.account.viewmodels.LoadPageViewModel
import app.itemdialog.BottomSheetCallback
import app.itemdialog.ItemInfoDialogModel
import app.itemdialog.WatchButtonClickListener
import app.analytics.events.InteractionTracker
import app.content.model.ListVideoModel
import app.article.model.ContentKind
import app.article.model.StatusBadge
import app.ads.timeline.formatEpisodeDuration
import app.ads.timeline.formatSeasonEpisode
import app.ads.timeline.loadImage
import com.veltavo.tve.ui.components.views.MyListButton
import com.diy.watcher.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.joda.time.DateTime
import org.koin.androidx.viewmodel.ext.android.viewModel

class ItemInfoDialog : BottomSheetDialogFragment(), MyListButton.SuccessCallback {
    var binding: DialogItemInfoBinding? = null
    /**
     * Despite its name, this receives the item's route URL in onViewCreated.
     */
    var title: String? = ""

    val viewModel: LoadPageViewModel by viewModel()

    companion object {
        @JvmField
        var isShown = false
        @JvmField
        val TAG: String = ItemInfoDialog::class.java.simpleName

        fun newInstance(
            context: Context,
            model: ListVideoModel,
            callback: MyListButton.SuccessCallback? = null,
            displayDescription: Boolean = true,
            fromVideo: Boolean = false,
            shouldDismissDialogue: Boolean = false

        ): DialogFragment {
            // Formatted as month and day without leading zeros and a two-digit year. A missing air
            // date gives an empty string.
            val formattedAirDate =
                model.airDate?.let { DateTime(it).toString("M/d/yy") }
                    ?: ""
            val duration = formatEpisodeDuration(model, context)
            val formattedSeasonEpisode = model.formatSeasonEpisode(context)
            val rating = model.parentalRating.orEmpty()
            val title = if (fromVideo) model.title else model.showName
            val routeUrl = model.routeUrl.orEmpty()
            // From a video, the parent's favorite state is used, and it falls back to false when
            // there is no parent.
            val isFavorite = if (fromVideo) model.parentVideo?.isFavorite ?: false else model.isFavorite
            // From a video, the id can be null when the model has no parent video.
            val id = if (fromVideo) model.parentVideo?.id else model.id
            val fullDescription = model.description
            val collectionId = model.collectionId
            val isPersonalized = model.isPersonalized
            val networkLogo = model.networkLogo
            val longDescription = model.longDescription
            val isLive = model.isLive
            val isAvailable = model.isAvailable

            val args = ItemInfoDialogModel(
                id = id,
                formattedSeasonEpisode, title, duration, rating, formattedAirDate,
                fullDescription,
                routeUrl, isFavorite,
                shouldUpdateUI = displayDescription, collectionId = collectionId,
                isPersonalized = isPersonalized, networkLogo = networkLogo,
                longDescription = longDescription, isLive = isLive, isPlaybackAllowed = isAvailable,
                shouldDismissDialogue = shouldDismissDialogue
            )
            // The model travels in the arguments bundle, so it is restored along with the
            // fragment's state.
            return ItemInfoDialog().apply {
                val bundle = Bundle()
                bundle.putParcelable("BUNDLE_KEY", args)
                arguments = bundle
                setStyle(STYLE_NORMAL, R.style.SheetDialog)
            }
        }
    }

    fun trackFavoriteAction(model: ItemInfoDialogModel) {
        // Only the videos kind is tracked, and each call uses a fresh tracker.
        if (model.favoriteType == ContentKind.VideosKind) {
            val tracker = InteractionTracker()
            tracker.startCollectionPlayback(
                model.id,
                model.isLive,
                StatusBadge.LockedBadge
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DialogItemInfoBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so it is non-null here.
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not kept. onSuccess uses safe calls and does
        // nothing once this is null.
        binding = null
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A second call while any instance is showing is silently ignored.
        if (!isShown) {
            super.show(manager, tag)
            isShown = true
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShown = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // newInstance stores the model under this key. A dialog built without those arguments
        // throws here.
        val parcel = arguments?.getParcelable<ItemInfoDialogModel>("BUNDLE_KEY")!!

        binding!!.model = parcel

        title = parcel.routeUrl

        binding!!.networkLogo.loadImage(parcel.networkLogo)

        binding!!.myListButton.let {
            // This dialog is handed over as the success callback, so the list button's result
            // reaches onSuccess.
            it.viewModel.setFavoriteState(
                parcel.id,
                parcel.isFavorite,
                parcel.favoriteType,
                parcel.shouldUpdateUI,
                this
            )
        }

        val button: Button = binding!!.actionButton
        button.text = getString(parcel.buttonLabelResourceId)
        // With no drawable id, null is passed below, which clears any start drawable.
        val drawable = parcel.buttonDrawable?.let { ContextCompat.getDrawable(button.context, it) }
        button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        button.setOnClickListener(WatchButtonClickListener(button, this, parcel))

        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog.
        val behavior: BottomSheetBehavior<*> = (this.dialog as BottomSheetDialog).behavior
        behavior.peekHeight = resources.getDimension(R.dimen.bottom_sheet_default_peek).toInt()
        // The sheet opens fully expanded rather than at the peek height, which only applies once
        // it is collapsed.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val sheetCallback = BottomSheetCallback(behavior = behavior, dialog = this)
        // The behavior adds a callback only when no equal one is registered; a fresh callback
        // matches an earlier one only under BottomSheetCallback's own equality.
        behavior.addBottomSheetCallback(sheetCallback)
    }

    override fun onSuccess() {
        // The dialog closes only when the model asks for it; otherwise a successful list update
        // leaves it open.
        binding?.model?.let {
            if (it.shouldDismissDialogue)
                dismiss()
        }
    }
}

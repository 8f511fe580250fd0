/*
 * Handles the watch button in the item info dialog. It records the favorite action and a click
 * analytics event, then closes the dialog. Finally it hands a link action for the item's route to
 * the playback gate, which receives the button's context and the dialog's activity.
 */
package app.itemdialog

import android.view.View
import android.widget.Button
import androidx.lifecycle.LifecycleOwner
import app.account.viewmodels.LinkAction
import app.account.viewmodels.LoadPageViewModel
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.PlaybackGate
import app.analytics.events.ScreenType
import app.article.model.ContentKind
import app.collection.component.ItemKind
import com.veltavo.tve.presentation.dialogs.ItemInfoDialog

class WatchButtonClickListener(val button: Button, val dialog: ItemInfoDialog, val model: ItemInfoDialogModel) : View.OnClickListener {

    override fun onClick(it: View?) {
        dialog.trackFavoriteAction(model)

        val context = button.context
        dialog.dismiss()
        // The label is read from the dialog's binding after dismissal, so the binding must still
        // be set at this point.
        val buttonText = dialog.binding!!.actionButton.text.toString()
        InteractionTracker().trackClick(
            ButtonAction.WATCHBUTTON.label,
            model.id,
            screenPath = ScreenType.EPISODELIST.path,
            contentType = "video",
            locationLabel = model.routeUrl,
            linkText = buttonText,
            collectionId = model.collectionId,
            locationContainer = model.alias ?: "",
            personalized = model.isPersonalized
        )
        // The view model is taken from the dialog and the target page from its model, so the link
        // action still has them after dismissal.
        val viewModel: LoadPageViewModel = dialog.viewModel
        // Shows map to ItemKind.SHOW, and every other favorite type, videos included, opens as a
        // plain URL.
        val itemKind = if (model.favoriteType == ContentKind.ShowsKind) ItemKind.SHOW else ItemKind.URL
        // Requires the dialog's activity to be a LifecycleOwner, because the cast throws
        // otherwise.
        PlaybackGate.showIfEligible(
            context,
            model,
            dialog.activity as LifecycleOwner,
            LinkAction(viewModel, model.routeUrl, itemKind, model.alternateItemId)
        )
    }
}

/*
 * Opens the item info dialog for a schedule card's video and records the click as an interaction.
 * If the card's activity is not an AppCompatActivity, or there is no video model, the click does
 * nothing: no dialog is shown and nothing is tracked.
 */
package app.ui.tabbed.schedule

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ads.timeline.getActivity
import app.analytics.events.ButtonAction as ElementName
import app.analytics.events.InteractionTracker
import app.analytics.events.ScreenType
import app.content.model.ListItem
import app.content.model.ListVideoModel
import com.veltavo.tve.presentation.dialogs.ItemInfoDialog

class InfoButtonClickListener (
    private val cardView: ScheduleMiniCardView,
    private val scheduleItem: ListVideoModel?,
    private val model: ListItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The fragment manager comes from the activity found through the card view; it is null for
        // any other activity type.
        val fragmentManager = (cardView.getActivity() as? AppCompatActivity)?.supportFragmentManager
        scheduleItem?.let { scheduleItem ->
            fragmentManager?.let { fm ->
                val infoDialog = ItemInfoDialog.newInstance(cardView.context, scheduleItem)
                infoDialog.show(fm, ItemInfoDialog.TAG)
                // The click is tracked only after the dialog is shown. The position is always 0,
                // the screen is always the watch-live path, and a missing section title is sent as
                // an empty string.
                InteractionTracker().trackClick(
                    element = ElementName.INFOBUTTON.label,
                    contentId = model.id,
                    locationPosition = 0,
                    screenPath = ScreenType.WATCHLIVE.path,
                    contentType = "video",
                    personalized = model.isPersonalized,
                    locationContainer = model.sectionTitle ?: "",
                    collectionId = model.collectionId
                )
            }
        }
    }
}

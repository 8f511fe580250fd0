/*
 * Opens an info dialog for a video card when it is clicked and records the click for analytics.
 * The card's activity supplies the fragment manager, and both the dialog and the tracking happen
 * only when that activity and a video item are present.
 */
package app.tve.widget.highlight

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.ads.timeline.getActivity
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.ScreenType
import app.content.model.ListItem
import app.content.model.ListVideoModel
import com.veltavo.tve.presentation.dialogs.ItemInfoDialog

class ItemInfoClickListener(
    private val card: HighlightMiniWidget,
    private val item: ListVideoModel?,
    private val model: ListItem
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = card.getActivity() as? AppCompatActivity
        val fm = activity?.supportFragmentManager

        // Does nothing when the card holds no video item or no AppCompatActivity is found for it.
        if (item != null && fm != null) {
            val dialogFragment: DialogFragment =
                ItemInfoDialog.newInstance(card.context, item)
            dialogFragment.show(fm, ItemInfoDialog.TAG)

            val tracker = InteractionTracker()
            // Tracked after the dialog is shown, with position fixed at 0 and the watch-live
            // container, whatever screen holds the card.
            tracker.trackClick(
                element = ButtonAction.INFOBUTTON.label,
                contentId = model.id,
                locationPosition = 0,
                locationContainer = ScreenType.WATCHLIVE.path,
                contentType = "video",
                collectionId = model.collectionId,
                locationSuffix = model.sectionTitle,
                personalized = model.isPersonalized
            )
        }
    }
}

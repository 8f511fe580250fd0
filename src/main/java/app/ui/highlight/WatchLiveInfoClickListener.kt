/*
 * Handles taps on a highlight card's kebab icon by opening an item info dialog for the video and
 * recording an info-button click for analytics. The hosting activity is found from the card view,
 * and its support fragment manager shows the dialog.
 */
package app.ui.highlight

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ads.timeline.getActivity
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.ScreenType
import app.content.model.ListItem
import app.content.model.ListVideoModel
import com.veltavo.tve.presentation.dialogs.ItemInfoDialog

class WatchLiveInfoClickListener(
    private val itemView: HighlightMiniCard,
    private val listVideoModel: ListVideoModel?,
    private val appItem: ListItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = itemView.getActivity() as? AppCompatActivity
        val supportFragmentManager = activity?.supportFragmentManager
        // Nothing happens if the item is not a video or the card is not hosted in an
        // AppCompatActivity.
        listVideoModel?.let { videoModel ->
            supportFragmentManager?.apply {
                val dialog = ItemInfoDialog.newInstance(
                    context = itemView.context, model = videoModel
                )
                dialog.show(this, ItemInfoDialog.TAG)
                // The click is tracked only after the dialog is shown, with position 0, content
                // type "video" and the watch-live screen path.
                InteractionTracker().trackClick(
                    ButtonAction.INFOBUTTON.label, appItem.id, 0,
                    ScreenType.WATCHLIVE.path, personalized = appItem.isPersonalized,
                    contentType = "video", collectionId = appItem.collectionId,
                    locationSuffix = appItem.sectionTitle
                )
            }
        }
    }

}

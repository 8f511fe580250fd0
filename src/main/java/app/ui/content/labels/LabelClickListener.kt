/*
 * Handles a tap on one label in three steps. First it notifies the adapter's selectionListener,
 * then it rebuilds the adapter's list so that only the tapped label is selected, and finally it
 * reports the click to InteractionTracker. Because itemsList is delegated to ItemsDiffObserver,
 * the rebuilt list is diffed and not refreshed wholesale.
 */
package app.ui.content.labels

import android.view.View
import app.analytics.events.InteractionTracker
import app.analytics.events.ScreenType
import app.content.model.LabelsModel

class LabelClickListener(
    private val adapter: LabelsAdapter<*>,
    private val position: Int
) : View.OnClickListener {
    /**
     * Reads adapter.elementType, so that lateinit value must be set before any label is tapped.
     */
    override fun onClick(view: View) {
        //update items with selected position
        adapter.selectionListener?.onItemClick(adapter.itemsList[position], position)
        // For example, with three labels and position 1, the new flags are false, true, false, and
        // every other field is copied unchanged.
        adapter.itemsList =
            adapter.itemsList.mapIndexed { index, labelsModel ->
                LabelsModel(
                    name = labelsModel.name,
                    image = labelsModel.image,
                    grayScaleLogo = labelsModel.grayScaleLogo,
                    colorLogo = labelsModel.colorLogo,
                    isSelected = index == position
                )
            }

        // tracking
        with(adapter.itemsList) {
            // Reads the updated list. Link text and container both receive the label name.
            InteractionTracker().trackClick(
                element = adapter.elementType.label,
                screenPath = ScreenType.TABBEDCONTENT.path,
                locationPosition = position,
                linkText = this[position].name,
                locationContainer = this[position].name
            )
        }
    }
}

/*
 * Makes the item info dialog's bottom sheet skip its half-expanded state and close the dialog once
 * the sheet collapses.
 */
package app.itemdialog

import android.view.View
import com.veltavo.tve.presentation.dialogs.ItemInfoDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetCallback(val behavior: BottomSheetBehavior<*>, val dialog: ItemInfoDialog) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when(newState){
            // Setting the state here reports COLLAPSED back to this callback, so a sheet that
            // reaches half-expanded also ends up dismissed.
            BottomSheetBehavior.STATE_HALF_EXPANDED -> behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            BottomSheetBehavior.STATE_COLLAPSED -> {dialog.dismiss() }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}

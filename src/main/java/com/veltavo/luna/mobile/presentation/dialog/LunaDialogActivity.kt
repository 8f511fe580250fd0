/*
 * Hosts a dialog that this activity shows on creation, and closes itself once the dialog reports
 * any result. onCreate copies the dialog settings it inherits into an arguments Bundle and shows a
 * LunaDialogFragment with it. Each button or cancel callback runs the base handling and then
 * finishes.
 */
package com.veltavo.luna.mobile.presentation.dialog

import android.os.Bundle
import app.dialog.DialogActivity

internal class LunaDialogActivity: DialogActivity() {
    /**
     * Each callback calls the base handler before finish(), so the base class sees the result
     * while the activity is still alive.
     */
    override fun onPositiveClick() {
        super.onPositiveClick()
        finish()
    }

    override fun onNegativeClick() {
        super.onNegativeClick()
        finish()
    }

    override fun onNeutralClick() {
        super.onNeutralClick()
        finish()
    }

    override fun onCanceled() {
        super.onCanceled()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = titleRes
        val message = messageRes
        val positiveButton = positiveButtonRes
        val negativeButton = negativeButtonRes
        val neutralButton = neutralButtonRes
        val isDialogCancelable = cancelable

        // Null resource ids are left out of the Bundle, so the fragment falls back to -1 and
        // treats them as absent. The cancel flag is always written.
        LunaDialogFragment().apply {
            arguments = Bundle().apply {
                title?.also { putInt("keyTitle", it) }
                message?.also { putInt("keyMessage", it) }
                positiveButton?.also { putInt("keyPositiveButton", it) }
                negativeButton?.also { putInt("keyNegativeButton", it) }
                neutralButton?.also { putInt("keyNeutralButton", it) }
                putBoolean("keyIsCancelable", isDialogCancelable)
            }
        }.show(supportFragmentManager, LunaDialogFragment::class.java.name)
    }
}

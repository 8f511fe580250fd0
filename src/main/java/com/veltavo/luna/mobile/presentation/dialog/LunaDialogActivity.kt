package com.veltavo.luna.mobile.presentation.dialog

import android.os.Bundle
import app.dialog.DialogActivity

/**
 * Result codes sent back: 0 positive, 1 negative, 2 neutral, 3 canceled.
 * LanguageChangedDialogActivity treats 0 as the positive click, so these numbers must stay fixed.
 */
internal class LunaDialogActivity: DialogActivity() {
    override fun onPositiveClick() {
        sendDialogResult(0)
        finish()
    }

    override fun onNegativeClick() {
        sendDialogResult(1)
        finish()
    }

    override fun onNeutralClick() {
        sendDialogResult(2)
        finish()
    }

    override fun onCanceled() {
        sendDialogResult(3)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = titleRes.value
        val message = messageRes.value
        val positiveButton = positiveButtonRes.value
        val negativeButton = negativeButtonRes.value
        val neutralButton = neutralButtonRes.value
        val isDialogCancelable = cancelable.value

        // A null resource is left out of the arguments. The fragment reads a missing key back as
        // -1 and then as null, and skips that element.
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

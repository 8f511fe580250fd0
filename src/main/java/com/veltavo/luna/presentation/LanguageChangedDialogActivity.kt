/*
 * Shows a restart prompt after a language change and runs the default restart when the user
 * confirms. onCreate asks DialogBuilder to show a non-cancelable dialog with request code 1 and
 * only a positive button. onActivityResult runs restartDefaults on the view model's restart only
 * for request code 1 with RESULT_OK and keyResult 0.
 */
package com.veltavo.luna.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ads.timeline.getKoinContext
import app.luna.UiStrings
import app.di.modules5.AppKoinComponent
import app.luna.modal.BaseActivity
import app.dialog.DialogBuilder
import app.luna.page.RestartViewModel
import app.core.luna.util.restartDefaults
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin

class LanguageChangedDialogActivity : BaseActivity(), AppKoinComponent {

    val viewModel: RestartViewModel by viewModel()
    private val dialogHelper: DialogBuilder by inject()

    override fun getKoin(): Koin = getKoinContext(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The handler is built on every result but is invoked only when the checks below pass.
        this.onDialogResultHandler().also { defaultOnClick ->
            // Only the positive button (result 0) of the restart dialog has an action
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                // The !! throws if an OK result arrives without an Intent. A missing keyResult
                // reads as -1 and matches nothing.
                when (data!!.getIntExtra("keyResult", -1)) {
                    0 -> defaultOnClick.invoke()
                }
            }
        }
    }

    private fun onDialogResultHandler(): (() -> Unit) = {
        viewModel.restart.restartDefaults()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Request code 1 must match the check in onActivityResult.
        dialogHelper.show(DialogBuilder.Host.ActivityHost(this),
                requestCode = 1,
                titleRes = UiStrings.language_changed_restart_title,
                messageRes = UiStrings.language_changed_restart_message,
                positiveButtonRes = UiStrings.language_changed_restart_button_label,
                cancelable = false)

    }

}

/*
 * Base activity for dialogs started by DialogBuilder: it reads the title, message, button texts
 * and cancelable flag from the launching intent, and turns each user choice into a result code.
 * Subclasses show the dialog and call the DialogResultListener methods; each one sets RESULT_OK
 * with the choice stored under the result key.
 */
package app.dialog

import android.app.Activity
import android.content.Intent
import app.luna.modal.BaseActivity

abstract class DialogActivity : BaseActivity(), DialogResultListener {

    protected val titleRes: Int? by lazy {
        intent.getIntExtraOrNull(KEY_TITLE)
    }

    protected val messageRes: Int? by lazy {
        intent.getIntExtraOrNull(KEY_MESSAGE)
    }

    protected val positiveButtonRes: Int? by lazy {
        intent.getIntExtraOrNull(KEY_POSITIVE_BUTTON)
    }

    protected val negativeButtonRes: Int? by lazy {
        intent.getIntExtraOrNull(KEY_NEGATIVE_BUTTON)
    }

    protected val neutralButtonRes: Int? by lazy {
        intent.getIntExtraOrNull(KEY_NEUTRAL_BUTTON)
    }

    /**
     * Defaults to true when the launching intent carries no cancelable flag.
     */
    protected val cancelable: Boolean by lazy {
        intent.getBooleanExtra(KEY_IS_CANCELABLE, true)
    }

    override fun onPositiveClick() {
        finishWithResult(RESULT_ID_POSITIVE)
    }

    override fun onNegativeClick() {
        finishWithResult(RESULT_ID_NEGATIVE)
    }

    override fun onNeutralClick() {
        finishWithResult(RESULT_ID_NEUTRAL)
    }

    private fun finishWithResult(result: Int) {
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(KEY_RESULT, result)
        })
    }

    override fun onCanceled() {
        finishWithResult(RESULT_ID_CANCELED)
    }

    private companion object {

        /**
         * These keys must equal the ones DialogBuilder writes, or the extras read as absent.
         */
        const val KEY_TITLE = "keyTitle"
        const val KEY_MESSAGE = "keyMessage"
        const val KEY_POSITIVE_BUTTON = "keyPositiveButton"
        const val KEY_NEGATIVE_BUTTON = "keyNegativeButton"
        const val KEY_NEUTRAL_BUTTON = "keyNeutralButton"
        const val KEY_IS_CANCELABLE = "keyIsCancelable"
        const val KEY_RESULT = "keyResult"

        const val RESULT_ID_POSITIVE = 0
        const val RESULT_ID_NEGATIVE = 1
        const val RESULT_ID_NEUTRAL = 2
        const val RESULT_ID_CANCELED = 3

        /**
         * getIntExtra returns -1 for a missing key and -1 is mapped to null, so an omitted
         * resource reads as null; an extra really equal to -1 also reads as null.
         */
        private fun Intent.getIntExtraOrNull(key: String): Int? {
            return getIntExtra(key, -1)
                .takeIf { it != -1 }
        }
    }

}

/*
 * Launches a DialogActivity subclass for a result from either an activity or a fragment. show
 * writes only the resource ids that were given into the intent, always adds the cancelable flag,
 * and hands the intent to a Host. The Host decides whether startActivityForResult runs on the
 * activity or on the fragment, so the result comes back to whichever one asked, matched by the
 * request code.
 */
package app.dialog

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class DialogBuilder(private val dialogActivityClass: Class<out DialogActivity>) {

    fun show(host: Host, requestCode: Int, @StringRes titleRes: Int? = null, @StringRes messageRes: Int? = null, @StringRes positiveButtonRes: Int? = null, @StringRes negativeButtonRes: Int? = null, @StringRes neutralButtonRes: Int? = null, cancelable: Boolean = true) {
        val context = host.getContext()
        val intent = Intent(context,dialogActivityClass)

        // Omitted ids are not written, and DialogActivity then reads them as null.
        titleRes?.let { intent.putExtra(KEY_TITLE, it) }
        messageRes?.let { intent.putExtra(KEY_MESSAGE, it) }
        positiveButtonRes?.let { intent.putExtra(KEY_POSITIVE_BUTTON, it) }
        negativeButtonRes?.let { intent.putExtra(KEY_NEGATIVE_BUTTON,it) }
        neutralButtonRes?.let { intent.putExtra(KEY_NEUTRAL_BUTTON, it) }
        intent.putExtra(KEY_IS_CANCELABLE,cancelable)
        host.startForResult(intent,requestCode)
    }

    private companion object {
        /**
         * These strings must match the keys DialogActivity uses to read the extras back.
         */
        const val KEY_TITLE = "keyTitle"
        const val KEY_MESSAGE = "keyMessage"
        const val KEY_POSITIVE_BUTTON = "keyPositiveButton"
        const val KEY_NEGATIVE_BUTTON = "keyNegativeButton"
        const val KEY_NEUTRAL_BUTTON = "keyNeutralButton"

        const val KEY_IS_CANCELABLE = "keyIsCancelable"
    }

    sealed class Host {
        abstract fun getContext(): Context
        abstract fun startForResult(intent: Intent, requestCode: Int)


        class ActivityHost(private val activity: FragmentActivity) : Host() {
            override fun getContext(): Context = activity

            override fun startForResult(intent: Intent, requestCode: Int) {
                activity.startActivityForResult(intent, requestCode)
            }
        }

        class FragmentHost(private val fragment: Fragment) : Host() {
            // Resolved once when the host is created.
            private val fragmentContext: Context = fragment.requireContext()

            override fun getContext(): Context = fragmentContext

            override fun startForResult(intent: Intent, requestCode: Int) {
                fragment.startActivityForResult(intent, requestCode)
            }
        }

    }

}

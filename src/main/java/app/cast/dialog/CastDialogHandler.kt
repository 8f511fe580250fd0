/*
 * Declares the single operation for acting on an activity's cast dialogs.
 */
package app.cast.dialog

import androidx.fragment.app.FragmentActivity

interface CastDialogHandler {

  fun dismissDialogs(activity: FragmentActivity)
}

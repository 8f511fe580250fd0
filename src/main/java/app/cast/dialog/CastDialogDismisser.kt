/*
 * Refreshes the media route chooser and controller dialogs an activity holds by detaching and
 * reattaching each one, while fragments of any other type are left alone.
 */
package app.cast.dialog

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteChooserDialogFragment
import androidx.mediarouter.app.MediaRouteControllerDialogFragment

class CastDialogDismisser : CastDialogHandler {

  override fun dismissDialogs(activity: FragmentActivity) {
    activity.supportFragmentManager.fragments
        .asSequence()
        .filter {
          // Only these two route dialog types qualify, so an activity with neither commits no
          // transaction.
          it is MediaRouteChooserDialogFragment ||
              it is MediaRouteControllerDialogFragment
        }
        .forEach { fragment ->
          // Each media route dialog is detached and attached again in a single transaction.
          activity.supportFragmentManager.beginTransaction().apply {
            // commit() only schedules the transaction, so the fragment list being iterated is not
            // changed during the loop.
            detach(fragment)
            attach(fragment)
          }.commit()
        }
  }
}

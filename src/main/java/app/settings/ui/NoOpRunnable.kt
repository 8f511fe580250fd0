/*
 * Supplies a Runnable that does nothing when run.
 */
package app.settings.ui

import com.veltavo.tve.presentation.activities.AboutActivity

class NoOpRunnable(activity: AboutActivity) : Runnable {
    override fun run() {
    }
}

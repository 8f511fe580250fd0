/*
 * Binders wire a controls view in attach, and release is their teardown hook.
 */
package app.player.controls

import android.view.View

interface ControlsBinder {
    fun attach(controls: View)
    fun release()
}

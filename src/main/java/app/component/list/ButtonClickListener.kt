/*
 * Wraps a no-argument callback as a click listener that ignores which view was clicked.
 */
package app.component.list

import android.view.View

class ButtonClickListener(onClick : Boolean, private val callback: () -> Unit ) : View.OnClickListener {
    override fun onClick(p0: View?) {
        callback.invoke()
    }
}

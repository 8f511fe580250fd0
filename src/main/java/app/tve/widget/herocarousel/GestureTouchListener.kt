/*
 * Forwards each touch on a view to the given GestureDetector, whose result decides whether the
 * touch is consumed.
 */
package app.tve.widget.herocarousel

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

internal class GestureTouchListener(
    private val detector: GestureDetector
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return detector.onTouchEvent(event)
    }
}

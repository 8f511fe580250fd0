/*
 * Listener for a translation animation on one holder. On cancel it zeroes each translation axis
 * that had a nonzero reset offset. On end it detaches itself from the animator, reports the holder
 * finished and removes it from moveAnimations, then lets the item animator finish if it is idle.
 */
package app.list.animation

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

internal class AddAnimationListener(
    private val itemAnimator: BaseItemAnimator,
    private val holder: RecyclerView.ViewHolder,
    private val resetX: Int,
    private val view: View,
    private val resetY: Int,
    private val animator: ViewPropertyAnimator
) : BaseItemAnimator.ListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        // Only axes that were offset are reset, so an axis with a zero offset keeps whatever
        // translation it has.
        if (resetX != 0) {
            view.translationX = 0f
        }
        if (resetY != 0) {
            view.translationY = 0f
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        animator.setListener(null)
        itemAnimator.dispatchAnimationFinished(holder)
        itemAnimator.moveAnimations.remove(holder)
        BaseItemAnimator.finishIfIdle(itemAnimator)
    }

    override fun onAnimationStart(animation: Animator) {}
}

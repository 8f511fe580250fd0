/*
 * On cancel, it passes the holder to endAnimation. On end, it detaches itself, reports the holder
 * finished, removes it from addAnimations, lets the animator finish if idle and finally calls
 * endAnimation as well.
 */
package app.list.animation

import android.animation.Animator
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

internal class RemoveAnimationListener(
    private val animator: ViewPropertyAnimator,
    private val itemAnimator: BaseItemAnimator,
    private val holder: RecyclerView.ViewHolder
) : BaseItemAnimator.ListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) = itemAnimator.endAnimation(holder)

    override fun onAnimationEnd(animation: Animator) {
        animator.setListener(null)
        itemAnimator.dispatchAnimationFinished(holder)
        itemAnimator.addAnimations.remove(holder)
        BaseItemAnimator.finishIfIdle(itemAnimator)
        // This runs after the idle check, so any reset endAnimation does happens after the finish
        // has been reported.
        itemAnimator.endAnimation(holder)
    }

    override fun onAnimationStart(animation: Animator) {}
}

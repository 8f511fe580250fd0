/*
 * Ends the old holder's side of a change animation. It detaches itself, resets holder's view and
 * zeroes view's translation. It then reports changeInfo.oldHolder finished, which must be
 * non-null, removes it from changeAnimations and checks whether the animator is idle; the animator
 * must be a SimpleItemAnimator.
 */
package app.list.animation

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

internal class MoveAnimationListener(
    private val itemAnimator: BaseItemAnimator,
    private val changeInfo: BaseItemAnimator.ChangeInfo,
    private val animator: ViewPropertyAnimator,
    private val holder: RecyclerView.ViewHolder,
    private val view: View
) : BaseItemAnimator.ListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        animator.setListener(null)
        (itemAnimator as SimpleItemAnimator).resetView(holder)
        view.translationX = 0f
        view.translationY = 0f
        itemAnimator.dispatchAnimationFinished(changeInfo.oldHolder!!)
        itemAnimator.changeAnimations.remove(changeInfo.oldHolder)
        BaseItemAnimator.finishIfIdle(itemAnimator)
    }

    override fun onAnimationStart(animation: Animator) {}
}

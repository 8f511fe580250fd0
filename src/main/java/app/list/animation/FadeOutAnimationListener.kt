/*
 * When a removal fade ends, it detaches itself and resets the holder's view through
 * SimpleItemAnimator, so the animator must be one. It then reports the holder finished, removes it
 * from removeAnimations and lets the animator finish if idle.
 */
package app.list.animation

import android.animation.Animator
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

internal class FadeOutAnimationListener(
    private val itemAnimator: BaseItemAnimator,
    private val holder: RecyclerView.ViewHolder,
    private val animator: ViewPropertyAnimator
) : BaseItemAnimator.ListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        animator.setListener(null)
        (itemAnimator as SimpleItemAnimator).resetView(holder)
        itemAnimator.dispatchAnimationFinished(holder)
        itemAnimator.removeAnimations.remove(holder)
        BaseItemAnimator.finishIfIdle(itemAnimator)
    }

    override fun onAnimationStart(animation: Animator) {}
}

/*
 * Implements a RecyclerView item animator that queues add, remove, move and change requests, then
 * starts them as ViewPropertyAnimator animations when runPendingAnimations is called. Each
 * animate* call first ends any animation already on the holder, then adjusts the view and appends
 * it to a pending list. runPendingAnimations copies each pending list into a batch, stores the
 * batch in additionsList, movesList or changesList, and runs or posts the matching companion
 * helper. That helper tracks each holder in a running list until its listener removes it.
 * isRunning stays true while any of these lists holds something, and endAnimation and
 * endAnimations unwind all of them. The class casts itself to the aliased
 * PageComponentItemAnimator, so a subclass that is not also of that type fails with
 * ClassCastException.
 */
package app.list.animation

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.list.animation.SimpleItemAnimator as PageComponentItemAnimator
import com.veltavo.luna.templateengine.adapter.PageComponentAdapter

/**
 * Custom ItemAnimator to handle add/move for page component changes.
 *
 * Based on [androidx.recyclerview.widget.DefaultItemAnimator].
 */
abstract class BaseItemAnimator : SimpleItemAnimator() {
    /**
     * Filled by the animate* methods and emptied by runPendingAnimations or endAnimations.
     */
    private val pendingRemovals = mutableListOf<RecyclerView.ViewHolder>()
    private val pendingAdditions = mutableListOf<RecyclerView.ViewHolder>()
    private val pendingMoves = mutableListOf<MoveInfo>()
    private val pendingChanges = mutableListOf<ChangeInfo>()
    /**
     * Each runPendingAnimations pass appends one batch here, and the run* helper removes it once
     * it starts. A batch therefore stays here only while its helper is posted to a later frame.
     */
    private val additionsList = mutableListOf<MutableList<RecyclerView.ViewHolder>>()
    private val movesList = mutableListOf<MutableList<MoveInfo>>()
    private val changesList = mutableListOf<MutableList<ChangeInfo>>()
    /**
     * Holders with a started view animation. These lists are internal because the companion
     * helpers and listener classes add to them and remove from them. changeAnimations allows null
     * because it receives the nullable ChangeInfo holders.
     */
    internal val addAnimations = mutableListOf<RecyclerView.ViewHolder>()
    internal val moveAnimations = mutableListOf<RecyclerView.ViewHolder>()
    internal val removeAnimations = mutableListOf<RecyclerView.ViewHolder>()
    internal val changeAnimations = mutableListOf<RecyclerView.ViewHolder?>()

    /**
     * Used for removal, addition and change animations, but not set on move animations.
     */
    private var interpolator: Interpolator = LinearInterpolator()

    /**
     * A non-empty payload list keeps the same holder for an update. RecyclerView then calls
     * animateChange with oldHolder === newHolder, and that call becomes a move.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: List<Any>): Boolean {
        return payloads.isNotEmpty() || super.canReuseUpdatedViewHolder(viewHolder, payloads)
    }

    /**
     * Ends one holder's animation at once. The holder is taken out of every pending, batched and
     * running list, and finish is dispatched for each pending or batched entry found.
     */
    override fun endAnimation(item: RecyclerView.ViewHolder) {
        val view = item.itemView

        ViewCompat.animate(view).cancel()

        // The loop walks indices in reverse so removeAt does not shift entries not yet visited.
        // Zeroing the translation puts the view at its final layout position, because animateMove
        // offset it by the negative distance.
        for (i in pendingMoves.indices.reversed()) {
            val moveInfo = pendingMoves[i]
            if (moveInfo.holder === item) {
                view.translationX = 0.0f
                view.translationY = 0.0f
                dispatchAnimationFinished(item)
                pendingMoves.removeAt(i)
            }
        }
        // A change entry is dropped only once both of its holders have been cleared.
        endChangeAnimations(pendingChanges, item)

        // remove returns true only when the holder was queued, so finish is dispatched only for
        // holders that were actually waiting.
        if (pendingRemovals.remove(item)) {
            (this as PageComponentItemAnimator).resetView(item)
            dispatchAnimationFinished(item)
        }

        if (pendingAdditions.remove(item)) {
            val itemAnimator = this as PageComponentItemAnimator
            itemAnimator.currentAddition = null
            itemAnimator.resetView(item)
            dispatchAnimationFinished(item)
        }

        // Empty batches are removed so isRunning can return false.
        for (i in changesList.indices.reversed()) {
            val changes = changesList[i]

            endChangeAnimations(changes, item)
            if (changes.isEmpty()) {
                changesList.removeAt(i)
            }
        }
        // Within a batch, only the first match is finished, then the inner loop breaks. Removing
        // the batch at index i is possible because the outer loop also runs in reverse.
        for (i in movesList.indices.reversed()) {
            val moves = movesList[i]

            for (j in moves.indices.reversed()) {
                val moveInfo = moves[j]
                if (moveInfo.holder === item) {
                    view.translationX = 0.0f
                    view.translationY = 0.0f
                    dispatchAnimationFinished(item)
                    moves.removeAt(j)
                    if (moves.isEmpty()) {
                        movesList.removeAt(i)
                    }
                    break
                }
            }
        }
        for (i in additionsList.indices.reversed()) {
            val additions = additionsList[i]

            if (additions.remove(item)) {
                val itemAnimator = this as PageComponentItemAnimator
                itemAnimator.currentAddition = null
                itemAnimator.resetView(item)
                dispatchAnimationFinished(item)
                if (additions.isEmpty()) {
                    additionsList.removeAt(i)
                }
            }
        }

        // The running lists are only pruned here, because the cancel call above has already
        // stopped the view animation.
        removeAnimations.remove(item)
        addAnimations.remove(item)
        changeAnimations.remove(item)
        moveAnimations.remove(item)

        // RecyclerView is told everything is done only when no list still holds work.
        if (!isRunning) {
            dispatchAnimationsFinished()
        }
    }

    /**
     * Finishes all queued, batched and running work immediately. Pending additions go through
     * animateAddImpl before they are reported finished.
     */
    override fun endAnimations() {
        for (i in pendingMoves.indices.reversed()) {
            val item = pendingMoves[i]
            item.holder.itemView.translationX = 0.0f
            item.holder.itemView.translationY = 0.0f
            dispatchAnimationFinished(item.holder)
            pendingMoves.removeAt(i)
        }

        for (i in pendingRemovals.indices.reversed()) {
            val item = pendingRemovals[i]
            dispatchAnimationFinished(item)
            pendingRemovals.removeAt(i)
        }

        for (i in pendingAdditions.indices.reversed()) {
            val item = pendingAdditions[i]
            animateAddImpl(item)
            dispatchAnimationFinished(item)
            pendingAdditions.removeAt(i)
        }

        for (i in pendingChanges.indices.reversed()) {
            val change = pendingChanges[i]

            val oldHolder = change.oldHolder
            if (oldHolder != null) {
                endChangeAnimationIfNecessary(change, oldHolder)
            }
            val newHolder = change.newHolder
            if (newHolder != null) {
                endChangeAnimationIfNecessary(change, newHolder)
            }
        }

        // Entries are not removed one by one in the loop above, so the list is cleared in one
        // call.
        pendingChanges.clear()

        // With all pending lists now empty, the method returns without a final dispatch if nothing
        // is batched or running.
        if (!isRunning) {
            return
        }

        // When a batch empties, it is removed by value. Its last element is the final iteration of
        // the inner loop, so the outer index stays valid.
        for (i in movesList.indices.reversed()) {
            val moves = movesList[i]

            for (j in moves.indices.reversed()) {
                val item = moves[j]
                val view = item.holder.itemView
                view.translationX = 0.0f
                view.translationY = 0.0f
                dispatchAnimationFinished(item.holder)
                moves.removeAt(j)
                if (moves.isEmpty()) {
                    movesList.remove(moves)
                }
            }
        }

        // Batched additions are handled like pending ones: first animateAddImpl, then a finish
        // dispatch.
        for (i in additionsList.indices.reversed()) {
            val additions = additionsList[i]

            for (j in additions.indices.reversed()) {
                val item = additions[j]
                animateAddImpl(item)
                dispatchAnimationFinished(item)
                additions.removeAt(j)
                if (additions.isEmpty()) {
                    additionsList.remove(additions)
                }
            }
        }

        for (i in changesList.indices.reversed()) {
            val changes = changesList[i]

            for (j in changes.indices.reversed()) {
                val change = changes[j]
                val oldHolder = change.oldHolder
                if (oldHolder != null) {
                    endChangeAnimationIfNecessary(change, oldHolder)
                }
                val newHolder = change.newHolder
                if (newHolder != null) {
                    endChangeAnimationIfNecessary(change, newHolder)
                }
                changes.removeAt(j)
                if (changes.isEmpty()) {
                    changesList.remove(changes)
                }
            }
        }

        // Stops the view animations of holders that were already started. Their entries are not
        // removed from the running lists here.
        cancelAll(removeAnimations)
        cancelAll(moveAnimations)
        cancelAll(addAnimations)
        cancelAll(changeAnimations)

        // Dispatched unconditionally here, because this point is reached only if work was batched
        // or running.
        dispatchAnimationsFinished()
    }

    /**
     * Returns true while any of the eleven pending, batched or running lists is non-empty.
     */
    override fun isRunning(): Boolean {
        return (pendingAdditions.isNotEmpty()
            || pendingChanges.isNotEmpty()
            || pendingMoves.isNotEmpty()
            || pendingRemovals.isNotEmpty()
            || moveAnimations.isNotEmpty()
            || removeAnimations.isNotEmpty()
            || addAnimations.isNotEmpty()
            || changeAnimations.isNotEmpty()
            || movesList.isNotEmpty()
            || additionsList.isNotEmpty()
            || changesList.isNotEmpty())
    }

    /**
     * Starts queued work in the order removals, moves, changes, additions. The four flags are read
     * before the lists are cleared, because they decide later whether to run now or post.
     */
    override fun runPendingAnimations() {
        val removalsPending = pendingRemovals.isNotEmpty()
        val movesPending = pendingMoves.isNotEmpty()
        val changesPending = pendingChanges.isNotEmpty()
        val additionsPending = pendingAdditions.isNotEmpty()

        if (!removalsPending && !movesPending && !additionsPending && !changesPending) {
            return
        }

        // Each removal gets a zero-length animation to alpha 1 and translationX 0. Its listener
        // reports start and finish, drops the holder from removeAnimations, then checks for idle.
        pendingRemovals.forEach {
            val previousComponent = it as? PageComponentAdapter.RendererViewHolder
            val aView = it.itemView

            val removeAnimation = aView?.animate()
                ?.setInterpolator(interpolator)
                ?.alpha(1f)?.translationX(0f)?.setDuration(0)
            removeAnimations.add(it)
            removeAnimation?.let { animation ->
                animation.setListener(object : ListenerAdapter() {
                    override fun onAnimationStart(animator: Animator) {
                        dispatchRemoveStarting(it)
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        // The listener is detached first so later animations on the same view,
                        // which share its animator, do not call this callback again.
                        animation.setListener(null)
                        dispatchRemoveFinished(it)
                        removeAnimations.remove(it)

                        finishIfIdle(this@BaseItemAnimator)
                    }

                })?.start()
            }
        }

        pendingRemovals.clear()
        if (movesPending) {
            // The pending moves are copied into their own batch, so animateMove calls made after
            // this point do not reach it.
            val movingList: MutableList<MoveInfo> = mutableListOf()
            movingList.addAll(pendingMoves)
            movesList.add(movingList)
            pendingMoves.clear()
            val mover = Runnable {
                runPendingMoves(movingList, this@BaseItemAnimator)
            }

            // If removals also started in this pass, the moves are posted to the next animation
            // frame of the first moving view. Otherwise they run at once. Index 0 exists because
            // movesPending was true.
            if (removalsPending) {
                val view = movingList[0].holder.itemView
                ViewCompat.postOnAnimationDelayed(view, mover, 0)
            } else {
                mover.run()
            }
        }
        if (changesPending) {
            val changeList: MutableList<ChangeInfo> = mutableListOf()
            changeList.addAll(pendingChanges)
            changesList.add(changeList)
            pendingChanges.clear()
            val changer = Runnable {
                runPendingChanges(changeList, this@BaseItemAnimator)
            }

            // Changes follow the same rule as moves. They are posted on the first change's old
            // view when removals ran in this pass.
            if (removalsPending) {
                val holder = changeList[0].oldHolder
                ViewCompat.postOnAnimationDelayed(holder!!.itemView, changer, 0)
            } else {
                changer.run()
            }
        }
        if (additionsPending) {
            val additionList: MutableList<RecyclerView.ViewHolder> = mutableListOf()
            additionList.addAll(pendingAdditions)
            additionsList.add(additionList)
            pendingAdditions.clear()
            val adder = Runnable {
                runPendingAdditions(additionList, this@BaseItemAnimator)
            }

            // Additions wait a frame if any other kind started in this pass. For example, a pass
            // with a remove and an add posts the additions, while an add alone runs them now.
            if (removalsPending || movesPending || changesPending) {
                val view = additionList[0].itemView
                ViewCompat.postOnAnimationDelayed(view, adder, 0)
            } else {
                adder.run()
            }
        }
    }

    /**
     * Subclass hook. endAnimations calls it for additions that are cut short, before dispatching
     * their finish.
     */
    abstract fun animateAddImpl(holder: RecyclerView.ViewHolder)

    /**
     * Records lastTranslation as the distance from the item's decorated left edge to the
     * RecyclerView's right edge. For example, a width of 1080 and a left of 200 give 880. The
     * holder is then queued, and returning true asks RecyclerView to call runPendingAnimations.
     */
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        resetAnimation(holder)
        val itemAnimator = this as PageComponentItemAnimator

        if (holder.itemView != null) {
            val layoutManager = itemAnimator.recyclerView.layoutManager
            val left = layoutManager?.getDecoratedLeft(holder.itemView) ?: 0
            itemAnimator.lastTranslation = (itemAnimator.recyclerView.width - left).toFloat()
        }

        val track = holder as? PageComponentAdapter.RendererViewHolder
        val view = holder.itemView

        // A translationZ of 100 lifts the added view above siblings that have a lower Z.
        view?.translationZ = 100f
        pendingAdditions.add(holder)
        return true
    }

    /**
     * The old view keeps its current translation and alpha: they are saved before resetAnimation
     * ends its animation, then restored. The new view is offset to appear at the old spot with
     * alpha 0. Example: fromX 0, toX 300 and a previous translation of 20 give translationX -(300
     * - 0 - 20) = -280, truncated by toInt.
     */
    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int,
    ): Boolean {
        if (oldHolder === newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY)
        }
        val previousTranslation: Float = ViewCompat.getTranslationX(oldHolder.itemView)
        val previousTranslationY: Float = oldHolder.itemView.translationY
        val prevAlpha: Float = oldHolder.itemView.alpha
        resetAnimation(oldHolder)
        val translationY = (-(toY - fromY - previousTranslationY)).toInt()
        val translationX = (-(toX - fromX - previousTranslation)).toInt()
        oldHolder.itemView.translationX = previousTranslation
        oldHolder.itemView.translationY = previousTranslationY
        oldHolder.itemView.alpha = prevAlpha

        resetAnimation(newHolder)
        newHolder.itemView.translationX = translationX.toFloat()
        newHolder.itemView.translationY = translationY.toFloat()
        newHolder.itemView.alpha = 0f

        pendingChanges.add(ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY))
        return true
    }

    /**
     * The start point includes the current translation, so an interrupted move continues from
     * where the view is drawn. Example: fromY 100, translationY -30 and toY 200 give top 70,
     * deltaY 130 and translationY -130. With no distance, the move finishes at once and returns
     * false.
     */
    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        val view = holder.itemView
        val left = fromX + holder.itemView.translationX.toInt()
        val top = fromY + holder.itemView.translationY.toInt()

        resetAnimation(holder)
        val deltaX = toX - left
        val deltaY = toY - top
        if (deltaX == 0 && deltaY == 0) {
            dispatchAnimationFinished(holder)
            return false
        }
        if (deltaX != 0) {
            view.translationX = -deltaX.toFloat()
        }
        if (deltaY != 0) {
            view.translationY = -deltaY.toFloat()
        }
        pendingMoves.add(MoveInfo(holder, left, top, toX, toY))
        return true
    }

    /**
     * Only queues the holder. The removal animation itself is set up in runPendingAnimations.
     */
    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        resetAnimation(holder)
        pendingRemovals.add(holder)
        return true
    }

    /**
     * Detaches the holder from each change in the list, in reverse. An entry is removed once both
     * of its sides are null.
     */
    private fun endChangeAnimations(changes: MutableList<ChangeInfo>, item: RecyclerView.ViewHolder) {
        for (i in changes.indices.reversed()) {
            val change = changes[i]
            if (endChangeAnimationIfNecessary(change, item)) {
                if (change.oldHolder == null && change.newHolder == null) {
                    changes.remove(change)
                }
            }
        }
    }

    /**
     * Checks the new side before the old side. It returns true only when the holder was one side
     * of the change: that side is nulled, the view is reset and untranslated, and finish is
     * dispatched.
     */
    private fun endChangeAnimationIfNecessary(
        change: ChangeInfo,
        item: RecyclerView.ViewHolder,
    ): Boolean {
        when {
            change.newHolder === item -> {
                change.newHolder = null
            }

            change.oldHolder === item -> {
                change.oldHolder = null
            }

            else -> {
                return false
            }
        }

        (this as PageComponentItemAnimator).resetView(item)
        item?.itemView?.translationX = 0f
        item?.itemView?.translationY = 0f
        dispatchAnimationFinished(item)
        return true
    }

    /**
     * The ValueAnimator default interpolator is cached once in the companion, so all instances
     * share it. Setting it on the view's animator keeps the next animation from inheriting an
     * earlier interpolator. endAnimation then clears any queued state for the holder.
     */
    private fun resetAnimation(holder: RecyclerView.ViewHolder) {
        if (sDefaultInterpolator == null) {
            sDefaultInterpolator = ValueAnimator().interpolator
        }
        holder.itemView.animate().interpolator = sDefaultInterpolator
        endAnimation(holder)
    }

    /**
     * right and bottom hold the target toX and toY, not edges. left and top are start points that
     * include the translation current when the move was queued.
     */
    class MoveInfo(
        var holder: RecyclerView.ViewHolder,
        var left: Int,
        var top: Int,
        var right: Int,
        var bottom: Int,
    )

    /**
     * Both holders are nullable vars so each side can be ended on its own. An entry counts as
     * finished when both sides are null.
     */
    class ChangeInfo(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        var fromX: Int,
        var fromY: Int,
        var toX: Int,
        var toY: Int,
    ) {
        var oldHolder: RecyclerView.ViewHolder? = oldHolder
        var newHolder: RecyclerView.ViewHolder? = newHolder
    }

    /**
     * Supplies empty cancel and repeat callbacks, so subclasses only implement start and end.
     */
    abstract class ListenerAdapter : Animator.AnimatorListener {
        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
    }

    companion object {
        private var sDefaultInterpolator: TimeInterpolator? = null
        /**
         * Sends the final dispatch only when every tracked list is empty.
         */
        internal fun finishIfIdle(itemAnimator: BaseItemAnimator) {
            if (!itemAnimator.isRunning) {
                itemAnimator.dispatchAnimationsFinished()
            }
        }

        /**
         * For each move, translation is animated back to 0 on each axis that changed, using
         * moveDuration. The holder is added to moveAnimations before the animation starts.
         * Afterwards the batch is cleared and removed from movesList, so endAnimations no longer
         * sees it.
         */
        @JvmStatic
        fun runPendingMoves(moves: MutableList<MoveInfo>, itemAnimator: BaseItemAnimator) {
            for (i in moves) {
                val holder: RecyclerView.ViewHolder = i.holder
                val fromX: Int = i.left
                val fromY: Int = i.top
                val toX: Int = i.right
                val toY: Int = i.bottom
                val view = holder.itemView
                val deltaX = toX - fromX
                val deltaY = toY - fromY
                if (deltaX != 0) {
                    ViewCompat.animate(view).translationX(0f)
                }
                if (deltaY != 0) {
                    ViewCompat.animate(view).translationY(0f)
                }
                val animation = view.animate()
                itemAnimator.moveAnimations.add(holder)
                itemAnimator.apply {
                    animation.setDuration(moveDuration).setListener(
                        AddAnimationListener(itemAnimator, holder, deltaX, view, deltaY, animation),
                    ).start()
                }
            }
            moves.clear()
            itemAnimator.movesList.remove(moves)
        }

        /**
         * Each added view gets a zero-length animation to alpha 1 and translationX 0, with the
         * holder tracked in addAnimations. The batch is then emptied and removed from
         * additionsList.
         */
        @JvmStatic
        fun runPendingAdditions(additions: MutableList<RecyclerView.ViewHolder>, itemAnimator: BaseItemAnimator) {
            for (holder in additions) {
                itemAnimator.apply {
                    val previousComponent = holder as? PageComponentAdapter.RendererViewHolder
                    val translationX = 0f
                    val animation = holder?.itemView?.animate()
                        ?.setInterpolator(interpolator)
                        ?.alpha(1f)?.translationX(translationX)
                        ?.setDuration(0)
                    addAnimations.add(holder)
                    animation?.let {
                        it.setListener(RemoveAnimationListener(it, itemAnimator, holder))
                            ?.start()
                    }
                }
            }
            additions.clear()
            itemAnimator.additionsList.remove(additions)
        }

        /**
         * The old view is moved by the layout delta, using addDuration. For example, a change from
         * (0,0) to (300,50) translates it by 300 and 50. The new view animates translationX to 0,
         * while its translationY and alpha are not animated here. The null checks skip sides that
         * endAnimation already cleared.
         */
        @JvmStatic
        fun runPendingChanges(changes: MutableList<ChangeInfo>, itemAnimator: BaseItemAnimator) {
            for (change in changes) {
                val oldHolder = change.oldHolder
                val newHolder = change.newHolder
                val newView = newHolder?.itemView
                val view = oldHolder?.itemView

                if (view != null) {
                    val oldViewAnim =
                        oldHolder?.itemView?.animate()

                    val oldViewAnimation = oldViewAnim?.translationX(change.toX.toFloat() - change.fromX)?.translationY(
                        change.toY.toFloat() - change.fromY,
                    )?.setDuration(itemAnimator.addDuration)?.setInterpolator(itemAnimator.interpolator)
                    itemAnimator.changeAnimations.add(change.oldHolder)
                    oldViewAnimation?.let { anim ->
                        anim.setListener(MoveAnimationListener(itemAnimator, change, anim, oldHolder, view))
                            ?.start()
                    }
                }

                if (newView != null) {
                    val newViewAnimation =
                        newHolder?.itemView?.animate()?.translationX(0f)?.setDuration(itemAnimator.addDuration)
                            ?.setInterpolator(itemAnimator.interpolator)
                    itemAnimator.changeAnimations.add(change.newHolder)

                    newViewAnimation?.let { anim ->
                        anim.setListener(ChangeAnimationListener(itemAnimator, change, anim, newHolder, newView))
                            ?.start()
                    }
                }
            }
            // Clearing and unlinking the batch makes the entries invisible to endAnimation and
            // endAnimations. From then on, only the running list tracks them.
            changes.clear()
            itemAnimator.changesList.remove(changes)
        }

        /**
         * Cancels the view animation of each listed holder, starting from the last.
         */
        private fun cancelAll(viewHolders: List<RecyclerView.ViewHolder?>) {
            for (i in viewHolders.indices.reversed()) {
                ViewCompat.animate(viewHolders[i]!!.itemView).cancel()
            }
        }
    }
}

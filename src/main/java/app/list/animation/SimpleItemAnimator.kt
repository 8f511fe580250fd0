package app.list.animation

import androidx.recyclerview.widget.RecyclerView

open class SimpleItemAnimator(
    val recyclerView: RecyclerView,
    flags: Int
) : BaseItemAnimator() {

    var lastTranslation = 0f

    /**
     * The holder whose addition is running; cleared when that addition ends.
     */
    var currentAddition: RecyclerView.ViewHolder? = null

    private var animating: Boolean = false

    private var pendingInfo: ItemChangeInfo? = null

    /**
     * Drops any pending change info and restores the view; a null holder changes nothing.
     */
    override fun endAnimation(holder: RecyclerView.ViewHolder) {
        pendingInfo = null
        resetView(holder)
    }

    /**
     * Brings an added view straight to its final state.
     */
    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        resetView(holder)
    }

    /**
     * Reset holder's item view to the initial state.
     */
    fun resetView(holder: RecyclerView.ViewHolder?) {
        holder?.itemView?.apply {
            alpha = 1f
            translationX = 0f
            // Z translation is set to 1, not 0.
            translationZ = 1f
        }
    }

    class ItemChangeInfo
}

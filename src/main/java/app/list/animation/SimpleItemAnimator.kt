package app.list.animation

import androidx.recyclerview.widget.RecyclerView

open class SimpleItemAnimator(
    private val recyclerView: RecyclerView,
    flags: Int
) : BaseItemAnimator() {

    private var lastTranslation = 0f

    private var animating: Boolean = false

    private var pendingInfo: ItemChangeInfo? = null

    /**
     * Drops any pending change info and restores the view; a null holder changes nothing.
     */
    override fun endAnimation(holder: RecyclerView.ViewHolder?) {
        pendingInfo = null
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

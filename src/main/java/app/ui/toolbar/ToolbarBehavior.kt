package app.ui.toolbar

import androidx.recyclerview.widget.RecyclerView

/**
 * A custom behavior of our toolbar.
 * Either they fade of the toolbar according to scrolling, or add text to it according to scrolling.
 */
interface ToolbarBehavior {
    /**
     * Implementations drive the toolbar from the bound list's vertical scroll offset.
     */
    fun bind(contentView: RecyclerView)
    fun unbind()
    fun setBackgroundMode(mode: Int)
}

package app.component.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.diy.watcher.R

/**
 * The spacing of a list component's cards: every card but the first is set off from the one
 * before it along the list's direction; in a grid, cards of a later column or row are set off from
 * their neighbours.
 */
class ComponentStyle(context: Context) : RecyclerView.ItemDecoration() {

    private val spacing = context.resources.getDimensionPixelSize(R.dimen.binding_spacing)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> {
                val columns = layoutManager.spanCount
                if (position % columns != 0) {
                    outRect.left = spacing
                }
                if (position >= columns) {
                    outRect.top = spacing
                }
            }
            is LinearLayoutManager -> {
                if (position > 0) {
                    if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                        outRect.left = spacing
                    } else {
                        outRect.top = spacing
                    }
                }
            }
        }
    }
}

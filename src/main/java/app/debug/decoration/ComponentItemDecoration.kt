/*
 * Hands item offsets and drawing to per-component divider decorations, and only when the list uses
 * a StaggeredGridLayoutManager. getItemOffsets and onDraw both go through applyDecorations, which
 * tells the two passes apart by which arguments are null. Each attached child slot i is matched
 * with the component at first visible position + i in components.
 */
package app.debug.decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.collection.component.ComponentRenderer

class ComponentItemDecoration(val components: List<ComponentRenderer>) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        applyDecorations(outRect, view, parent, state, null)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        applyDecorations(null, null, parent, state, canvas)
    }

    fun applyDecorations(outRect: Rect?, view: View?, parent: RecyclerView, state: RecyclerView.State, canvas: Canvas?) {
        val layoutManager = parent.layoutManager
        if (layoutManager is StaggeredGridLayoutManager) {
            // This returns one first visible position per span, and only the first entry is used
            // as the base index.
            val index = layoutManager.findFirstVisibleItemPositions(null)
            val count = parent.childCount
            var i = 0
            if (count > 0) {
                // The do-while loop only starts after count > 0 is checked, so it never runs with
                // zero children.
                do {
                    val itemIndex = i++
                    val component = findComponent(index.first(), itemIndex)
                    if (component != null && component.attributes.hasItemDecorator) {
                        // Without an outRect this is a draw pass, otherwise an offsets pass
                        if (outRect == null) {
                            if (canvas != null) {
                                component.attributes.dividerDecoration?.onDraw(canvas, parent, state)
                            }
                        } else if (view != null) {
                            component.attributes.dividerDecoration?.getItemOffsets(outRect, view, parent, state)
                        }
                    }
                } while (i < count)
            }
        }
    }

    /**
     * With first visible 3 and itemIndex 2 the lookup is components[5] when there are six
     * components, and null when there are five. A negative first position also gives null.
     */
    private fun findComponent(firstVisibleIndex: Int, itemIndex: Int): ComponentRenderer? = if (firstVisibleIndex >= 0 && firstVisibleIndex + itemIndex < components.size) {
        components[firstVisibleIndex + itemIndex]
    } else {
        null
    }
}

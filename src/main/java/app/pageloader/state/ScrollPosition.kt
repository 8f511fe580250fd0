/*
 * Stores a list's vertical offset and first visible positions, which default to
 * RecyclerView.NO_POSITION.
 */
package app.pageloader.state

import androidx.recyclerview.widget.RecyclerView

data class ScrollPosition(
    val yOffset: Int,
    val firstPartiallyVisible: Int = RecyclerView.NO_POSITION,
    val firstFullyVisible: Int = RecyclerView.NO_POSITION
)

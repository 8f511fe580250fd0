/*
 * Walks a ViewGroup's children by index, reading childCount on each hasNext call.
 */
package app.image.glide

import android.view.View
import android.view.ViewGroup
import java.util.NoSuchElementException

class ViewGroupIterator(private val group: ViewGroup) : Iterator<View> {
  private var index = 0

  override fun hasNext() = index < group.childCount

  /**
   * Past the end, getChildAt returns null, which becomes NoSuchElementException.
   */
  override fun next() = group.getChildAt(index++)
      ?: throw NoSuchElementException()
}

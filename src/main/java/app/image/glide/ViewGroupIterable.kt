/*
 * Lets a ViewGroup's children be used in for loops and collection functions.
 */
package app.image.glide

import android.view.View
import android.view.ViewGroup

class ViewGroupIterable(private val group: ViewGroup) : Iterable<View> {
  override fun iterator() = ViewGroupIterator(group)
}

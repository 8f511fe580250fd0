/*
 * Updates a SearchFragment's error text and list position, with the value's type set by id. Id 0
 * takes the search term, id 1 a has-results flag, and id 2 a Boolean that is only cast.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.diy.watcher.R
import com.veltavo.tve.presentation.fragments.SearchFragment
import androidx.lifecycle.Observer

class SearchObserver<T>(@JvmField val id: Int, @JvmField val target: Any?) :
  Observer<T> {
  public override fun onChanged(t: T): Unit {
    when(id)
    {
      0 -> {
        val searchTerm = t as String
        val fragment = target as SearchFragment
        if (searchTerm.isEmpty())
        {
          // An empty term hides the error (8 is View.GONE). A non-empty term only sets the text,
          // so its visibility is left to id 1.
          fragment.binding!!.searchErrorText.setVisibility(8)
        }
        else
        {
          fragment.binding!!.searchErrorText.setText(fragment.getString(R.string.error_description_search, searchTerm))
        }
      }
      1 -> {
        val hasResults = t as Boolean
        val fragment = target as SearchFragment
        // The error shows (0 is View.VISIBLE) only when there are no results.
        fragment.binding!!.searchErrorText.setVisibility(if (!hasResults)
        {
          0
        }
        else
        {
          8
        })
      }
      2 -> {
        t as Boolean
        val fragment = target as SearchFragment
        fragment.binding!!.appBar.setExpanded(true, true)
        // Reset the result list to its first position.
        fragment.view?.findViewById<RecyclerView>(R.id.pageRecycler)?.getLayoutManager()?.scrollToPosition(0)
      }
      else -> {
        throw NullPointerException()
      }
    }
  }
}

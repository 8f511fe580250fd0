/*
 * Sets the bottom margin of the fragment's container to the toolbar height in whole pixels each
 * time the observed value changes, whatever that value is.
 */
package app.tve.account

import com.veltavo.tve.presentation.fragments.SearchFragment
import com.diy.watcher.R
import androidx.lifecycle.Observer

class SearchToolbarObserver(private val fragment: SearchFragment) : Observer<Any> {

    override fun onChanged(value: Any) {
        with(fragment) {
            setContainerBottomMargin(resources.getDimensionPixelSize(R.dimen.toolbar_height))
        }
    }
}

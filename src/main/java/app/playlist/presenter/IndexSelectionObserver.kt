/*
 * Observes an Int LiveData and reports through onSelected whether its current value equals
 * selectedIndex.
 */
package app.playlist.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class IndexSelectionObserver(private val source: LiveData<Int>?): Observer<Int> {

    var onSelected : (Boolean) -> Unit = NoOpBooleanCallback
    var selectedIndex = -1

    /**
     * Ignores the delivered value and rereads source.value instead.
     */
    override fun onChanged(value: Int) {
        notifySelection()
    }

    /**
     * Returns null without calling onSelected when source or its value is null. With selectedIndex
     * 2 and a value of 2, it passes true.
     */
    fun notifySelection(): Unit? {
        return source?.value?.let {
            onSelected.invoke(it == selectedIndex)
        }
    }

    object NoOpBooleanCallback : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {
            // no-op
        }
    }
}

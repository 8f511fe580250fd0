package f.a.n.e0.pages

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store owner and lifecycle owner that a page renderer is built with.
 */
interface PageStoreProvider {

    fun getViewModelStoreOwner(): ViewModelStoreOwner

    fun getLifecycleOwner(): LifecycleOwner

}

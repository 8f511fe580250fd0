package f.a.n.e0.pages

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the view model store and lifecycle owner that a page renderer is built with.
 */
interface PageStoreProvider {

    fun getViewModelStore(): ViewModelStore

    fun getLifecycleOwner(): LifecycleOwner

}

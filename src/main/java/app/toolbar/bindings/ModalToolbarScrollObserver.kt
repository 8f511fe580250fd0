/*
 * LiveData observer that hands each emitted value, cast to Int, to the modal toolbar's
 * animatePageContent. The stored RecyclerView, which may be null, and the HeroToolbarBehavior
 * scroll tracker go along with it. The toolbar performs the animation itself. Emitted values must
 * therefore be Ints.
 */
package app.toolbar.bindings

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ui.toolbar.HeroToolbarBehavior
import com.veltavo.tve.presentation.views.ModalActivityToolbar

public class ModalToolbarScrollObserver<T> : Observer<T> {
    private final val scrollTracker : HeroToolbarBehavior
    private final val toolbar : ModalActivityToolbar
    private final val recyclerView : RecyclerView?

    public constructor(scrollTracker : HeroToolbarBehavior, toolbar : ModalActivityToolbar, recyclerView : RecyclerView?) {
        this.scrollTracker = scrollTracker
        this.toolbar = toolbar
        this.recyclerView = recyclerView
    }

    public override fun onChanged(p0: T) {
        this.toolbar.animatePageContent(this.recyclerView, p0 as Int, this.scrollTracker)
    }
}

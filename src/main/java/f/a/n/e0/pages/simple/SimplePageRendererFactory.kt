/*
 * Builds a PageView that inflates a simple page layout into a given container and takes its
 * components from a TabbedPageViewModel. The factory prefers its own layout manager factory over
 * the one passed to createView. It wires the owners from the PageStoreProvider and calls
 * setUpViews on the renderer before returning it. The provider's view model store owner must also
 * be a LifecycleOwner.
 */
package f.a.n.e0.pages.simple

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.luna.LayoutResourceIds
import app.collection.component.ComponentFactory
import app.collection.component.PageView
import app.video.layout.LayoutManagerFactory
import app.luna.page.LunaPageViewModel
import app.luna.page.TabbedPageViewModel
import f.a.n.e0.pages.PageStoreProvider
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SimplePageRendererFactory(
    componentId: String,
    val config: LayoutManagerFactory? = null
) : ComponentFactory(componentId) {

    override fun createView(
        viewContainer: ViewGroup,
        provider: PageStoreProvider,
        templateId: String,
        layoutManagerFactory: LayoutManagerFactory?
    ): PageView {
        val lifecycleOwner = provider.getLifecycleOwner()

        // A config given to the constructor wins. The argument is used only when config is null,
        // and both may be null.
        val factory = config ?: layoutManagerFactory

        return SimplePageRenderer(
            viewContainer,
            provider,
            lifecycleOwner,
            factory,
            provider.getViewModelStoreOwner()
        ).also { renderer ->
            renderer.setUpViews()
        }
    }

    class SimplePageRenderer(
        viewContainer: ViewGroup,
        provider: PageStoreProvider,
        lifecycleOwner: LifecycleOwner,
        layoutManagerFactory: LayoutManagerFactory?,
        viewModelStoreOwner: ViewModelStoreOwner
    ) : PageView(viewContainer, lifecycleOwner, layoutManagerFactory, viewModelStoreOwner) {

        private val service: Lazy<TabbedPageViewModel>

        /**
         * If the store owner is not also a LifecycleOwner, the cast in this block throws
         * ClassCastException while the renderer is being constructed, not on first use.
         */
        init {
            LayoutInflater.from(viewContainer.context)
                .inflate(LayoutResourceIds.luna_simple_page, viewContainer, true)
            // The owner is resolved now; the view model itself only on first use
            val owner = provider.getViewModelStoreOwner() as LifecycleOwner
            service = lazy { owner.getViewModel(TabbedPageViewModel::class, null, null) }
        }

        override fun getPageViewModel(): LunaPageViewModel {
            return service.value
        }
    }

}

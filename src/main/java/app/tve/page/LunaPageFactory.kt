/*
 * Builds a tabbed page view. createView constructs a TabbedPageView from the provider's lifecycle
 * owner and view model store owner, then calls setUpViews on it right away. The view model is
 * fetched lazily through Koin, but on television devices the init block already reads it, so there
 * it is created during construction.
 */
package app.tve.page

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.collection.component.ComponentFactory
import app.collection.component.PageView
import app.luna.page.LunaPageViewModel
import app.luna.page.TabbedPageViewModel2
import f.a.n.e0.pages.PageStoreProvider
import app.video.layout.LayoutManagerFactory
import app.ads.timeline.isTelevision
import com.diy.watcher.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Builds the tabbed page view. TabbedPageFactory reaches it with the default tag and layout
 * manager factory.
 */
internal class LunaPageFactory(id: String) : ComponentFactory(id) {
    /**
     * templateId is not used here; this factory is identified by the id given to its constructor.
     */
    override fun createView(
        viewContainer: ViewGroup,
        viewModelStoreLifecycleOwnerProvider:
            PageStoreProvider,
        templateId: String,
        layoutManagerFactory: LayoutManagerFactory?,
    ): PageView {
        return TabbedPageView(
            viewModelStoreLifecycleOwnerProvider,
            viewContainer,
            layoutManagerFactory,
        ).apply {
            setUpViews()
        }
    }

    class TabbedPageView(
        viewModelProvider: PageStoreProvider,
        viewContainer: ViewGroup,
        layoutManagerFactory: LayoutManagerFactory?,
    ) : PageView(
        viewContainer,
        viewModelProvider.getLifecycleOwner(),
        layoutManagerFactory,
        viewModelProvider.getViewModelStoreOwner(),
    ) {
        /**
         * The view model store owner must also be a LifecycleOwner, or the cast throws the first
         * time the view model is read.
         */
        private val viewModel by lazy {
            (viewModelProvider.getViewModelStoreOwner() as LifecycleOwner).getViewModel(TabbedPageViewModel2::class)
        }

        init {
            LayoutInflater.from(viewContainer.context)
                .inflate(R.layout.luna_tabbed_page, viewContainer, true)
            val context = viewContainer.context
            if (context.isTelevision()) {
                // Television devices switch the tabs to the content-grid layout; other devices
                // keep the view model's own layout.
                viewModel.pageTabs.setLayout("content-grid")
            }
        }

        override fun getPageViewModel(): LunaPageViewModel {
            return viewModel
        }
    }
}

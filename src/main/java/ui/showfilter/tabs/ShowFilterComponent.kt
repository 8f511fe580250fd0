/*
 * Builds a TabLayout component that shows one tab per CollectionItem and keeps the chosen index in
 * a FavoriteViewModel2. getBindingView builds the binding, bind rebuilds the tabs from a model,
 * and resetTabSelection and onAttachedToWindow re-select the stored index. Those stored-index
 * selections run with the ShowFilterTabListener detached. The listener reports user choices
 * through onItemClicked, the view model and the unselected flag.
 */
package ui.showfilter.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import app.article.model.CollectionItem
import app.collection.component.CollectionComponent
import app.component.widget.BindingFrameLayout
import app.component.widget.ItemClickListener
import app.databinding2.TabsLayoutBinding
import app.mylist.favorite.FavoriteViewModel2
import com.diy.watcher.R
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Builds its tabs from the model's collections and restores the tab whose index is stored in
 * FavoriteViewModel2.selectedTabIndex.
 */
class ShowFilterComponent @JvmOverloads constructor(arguments: CollectionComponent.Arguments,
                                                    context: Context,
                                                    attributes: AttributeSet? = null,
                                                    defStyleAttr: Int = 0,
                                                    val onItemClicked: ItemClickListener<CollectionItem>? = null) :
    BindingFrameLayout<ShowFilterComponent.ShowFilterComponentModel>(context, null, defStyleAttr) {
    /**
     * Set by the listener's onTabUnselected and cleared by bind and after each report. It decides
     * whether onTabSelected reports anything.
     */
    var unselected = false
    lateinit var model: ShowFilterComponentModel
    /**
     * Assigned only in getBindingView, so bind, resetTabSelection and onAttachedToWindow throw if
     * they run before it.
     */
    private lateinit var binding: TabsLayoutBinding
    /**
     * The owner cast runs at construction and throws if the owner is not a LifecycleOwner. Koin
     * resolves the view model itself lazily.
     */
    internal val viewModel: FavoriteViewModel2 by (arguments.viewModelStoreOwner as LifecycleOwner).viewModel<FavoriteViewModel2>(
            null,
            null)
    private val tabSelectedListener = ShowFilterTabListener(this)

    /**
     * Each bind clears unselected, so the listener reports nothing until its onTabUnselected callback has run
     * again.
     */
    override fun bind(model: ShowFilterComponentModel) {
        this.model = model
        unselected = false
        val tabs = binding.tabLayout
        tabs.removeAllTabs()
        model.collections.forEach { collection ->
            val tab: TabLayout.Tab = tabs.newTab()
            tab.setText(collection.collection?.title)
            // Only the first added tab is selected on add. For example, with three collections and
            // a stored index of 1, A is selected here and B below.
            tabs.addTab(tab, tabs.tabCount == 0)
        }
        tabs.clearOnTabSelectedListeners()
        // The index written by ShowFilterTabListener picks the tab here, so the last choice is
        // shown again after a rebind; getTabAt may return null.
        val tab: TabLayout.Tab? = tabs.getTabAt(viewModel.selectedTabIndex)
        tabs.selectTab(tab, true)
        tabs.addOnTabSelectedListener(tabSelectedListener)

    }

    /**
     * Detaching the listener first keeps this programmatic select from being reported. An
     * out-of-range index selects nothing.
     */
    fun resetTabSelection() {
        with (binding.tabLayout) {
            clearOnTabSelectedListeners()
            val tab = this.getTabAt(viewModel.selectedTabIndex)
            tab?.select()
            addOnTabSelectedListener(tabSelectedListener)
        }
    }

    override fun getBindingView(): View {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.component_tabbed_page_tabs_layout_container, this, false)
        val id = R.id.tabbedPageTabsContainerTabLayout
        // A layout without the tab layout fails here with the resource name in the message.
        val tabLayout = view.findViewById<TabLayout?>(id) ?: run {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                id)}")
        }
        binding = TabsLayoutBinding(view as RelativeLayout, tabLayout)
        return binding.rootLayout
    }

    /**
     * Re-selects the stored index each time the view is attached, in the same way as
     * resetTabSelection.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        with (binding.tabLayout) {
            clearOnTabSelectedListeners()
            val tab = this.getTabAt(viewModel.selectedTabIndex)
            tab?.select()
            addOnTabSelectedListener(tabSelectedListener)
        }
    }

    data class ShowFilterComponentModel(val collections: List<CollectionItem>)
}

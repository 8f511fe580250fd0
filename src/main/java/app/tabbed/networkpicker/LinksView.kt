/*
 * Renders a list of links through NetworkAdapter and records each pick in two shared view models.
 * getBindingView inflates the layout. bindTo then wires the adapter, gives it the first model's
 * links and restores the highlighted row from the pager view model's currentPage. A tap flows from
 * the adapter into itemListener, which updates both view models before forwarding to the optional
 * selectionListener.
 */
package app.tabbed.networkpicker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.account.viewmodels.PagerViewModel
import app.article.model.Link
import app.collection.component.CollectionComponent
import app.component.widget.ClickableItemsView
import app.component.widget.ItemClickListener
import app.databinding2.ComponentLinksBinding
import app.mylist.favorite.FavoriteViewModel2
import org.koin.androidx.viewmodel.ext.android.viewModel

class LinksView @JvmOverloads constructor(
    arguments: CollectionComponent.Arguments,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val selectionListener: ItemClickListener<Int>?
) : ClickableItemsView<LinksView.LinksComponentModel>(context, null, defStyleAttr) {

    private lateinit var binding: ComponentLinksBinding
    /**
     * Both view models are resolved lazily through Koin from arguments.viewModelStoreOwner, which
     * must also be a LifecycleOwner or the cast throws on first access.
     */
    private val linkViewModel: PagerViewModel by (arguments.viewModelStoreOwner as LifecycleOwner).viewModel()
    private val tabbedViewModel: FavoriteViewModel2 by (arguments.viewModelStoreOwner as LifecycleOwner).viewModel()

    private val adapter = NetworkAdapter()
    private val itemListener = object : ItemClickListener<Int> {
        override fun onItemClick(item: Int, index: Int) {
            // Storing the index in `currentPage` lets `bindTo` restore the highlight on rebind.
            linkViewModel.currentPage = index
            // Every pick also resets selectedTabIndex to 0.
            tabbedViewModel.selectedTabIndex = 0
            selectionListener?.onItemClick(item, index)
        }
    }

    override fun getBindingView(): View {
        binding = ComponentLinksBinding.inflate(LayoutInflater.from(context), this, false)
        return binding.root
    }

    /**
     * Needs getBindingView to have run first, because binding is lateinit. An empty model list
     * throws from first(), and any models after the first are ignored.
     */
    override fun bindTo(model: List<LinksComponentModel>) {
        adapter.selectionListener = itemListener
        binding.linksRecyclerView.adapter = adapter
        adapter.itemsList = model.first().links
        adapter.selectedIndex = linkViewModel.currentPage
        // With zero or one link the list is hidden entirely, since there is nothing to choose
        // between.
        binding.linksRecyclerView.visibility = if (adapter.itemsList.size <= 1) View.GONE else View.VISIBLE
    }

    data class LinksComponentModel(val links: List<Link>)
}

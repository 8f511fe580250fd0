/*
 * Hosts the search page: it themes and inflates a coordinator layout, binds a search bar, and
 * connects SearchViewModel live data to observers. onViewCreated clears the view model's
 * disposables, publishes the configured landing and result links, then registers observers for
 * page requests, query, result visibility and loading. A keyboard visibility listener is attached
 * to the root view's tree, and the app bar reports offset changes. The two public helpers adjust
 * the container margin and the results list padding, and both need a live view.
 */
package com.veltavo.tve.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.KeyboardVisibilityListener
import app.databinding2.CoordinatorBinding
import app.links.data.SearchTargetLinks
import app.tve.account.AppBarOffsetObserver
import app.tve.account.SearchCloseAction
import app.tve.account.SearchQueryAction
import app.tve.account.SearchScrollListener
import app.tve.account.SearchSetupObserver
import app.tve.account.SearchToolbarObserver
import app.tve.account.SearchVisibilityListener
import app.core.main.presentation.viewmodels.SearchLinksConsumer
import app.core.main.presentation.viewmodels.SearchLinksErrorConsumer
import app.account.viewmodels.SearchViewModel
import app.content.model.MobileSearchBarModel
import app.ads.timeline.dpToPx
import io.reactivex.rxkotlin.addTo
import com.veltavo.luna.mobile.presentation.LunaPageLoaderFragment
import com.diy.watcher.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.SearchObserver

class SearchFragment : TrackedFragment() {

    /**
     * Kept as a Lazy so the view model is created only on first access through searchViewModel.
     */
    private val searchViewModelLazy: Lazy<SearchViewModel> = viewModel()
    val searchViewModel get() = searchViewModelLazy.value

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var scrollListener: RecyclerView.OnScrollListener
    val pageLoader = LunaPageLoaderFragment()

    /**
     * Kept so the same listener instance can be removed from the view tree later.
     */
    internal var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    internal var isLoading: Boolean = false
    internal var isFirstLoad: Boolean = false
    internal var isSearchActive = false
    internal var isResultsVisible = false

    var binding: CoordinatorBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Applied to the activity theme with force=true before inflation, so the inflated views
        // pick up the search style; the change stays on the activity after this fragment leaves.
        activity?.theme?.applyStyle(R.style.AppThemeSearchPage, true)
        return CoordinatorBinding.inflate(inflater, container, false).also {
            binding = it
        }.rootLayout
    }

    override fun onDestroy() {
        getView()?.let { rootView ->
            layoutListener?.let { listener ->
                rootView.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
            }
        }
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Target links come from the features config and fall back to empty strings
        searchViewModel.let { viewModel ->
            viewModel.compositeDisposable.clear()
            val configProvider = viewModel.searchTargetLinkUseCase.configProvider
            val landing = configProvider.featuresConfig?.search?.landing ?: ""
            val results = configProvider.featuresConfig?.search?.results ?: ""
            // Missing search config gives SearchTargetLinks("", ""), which still reaches
            // SearchLinksConsumer.
            Single.just(SearchTargetLinks(landing, results))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(SearchLinksConsumer(viewModel), SearchLinksErrorConsumer(viewModel))
                .addTo(viewModel.compositeDisposable)
            viewModel.searchEvent.observe(viewLifecycleOwner, SearchSetupObserver(this))
        }

        // The binding must exist here. It is set in onCreateView and cleared in onDestroyView.
        binding!!.searchBar.bind(MobileSearchBarModel(
                getString(R.string.search_hint),
                SearchQueryAction(this),
                SearchCloseAction(this)))
        scrollListener = SearchScrollListener(this)
        searchViewModel.pageRequestLiveData.observe(viewLifecycleOwner, SearchToolbarObserver(this))
        // Indices 0, 1 and 2 tell this one observer class which live data it is handling.
        searchViewModel.queryLiveData.observe(viewLifecycleOwner, SearchObserver(0, this))
        searchViewModel.resultsVisible.observe(viewLifecycleOwner, SearchObserver(1, this))
        searchViewModel.searchLoading.observe(viewLifecycleOwner, SearchObserver(2, this))

        getView()?.let {
            // Created only while getView() is non-null.
            layoutListener = KeyboardVisibilityListener(
                    view = it,
                    listener = SearchVisibilityListener(this)
            ).also { listener ->
                it.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        }

        binding!!.let { it.appBar.addOnOffsetChangedListener(AppBarOffsetObserver(it)) }
    }

    override fun clearTracking() {
    }

    override fun onDestroyView() {
        // The listener is removed while view is still available, before the binding is cleared and
        // super runs.
        layoutListener?.let { view?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        binding = null
        super.onDestroyView()
    }

    fun setContainerBottomMargin(margin: Int) {
        // Needs a live binding and a LinearLayout parent, or it throws NullPointerException or
        // ClassCastException.
        binding!!.fragmentContainer.let {
            (it.layoutParams as LinearLayout.LayoutParams).apply { bottomMargin = margin }
            // Reassigning the same mutated params goes through setLayoutParams so the new
            // bottomMargin, given in pixels, triggers a relayout.
            it.layoutParams = it.layoutParams as LinearLayout.LayoutParams
        }
    }

    fun applyRecyclerPadding() {
        // Searches the whole fragment view tree by id, so it has no effect until a pageRecycler is
        // attached; dpToPx results are truncated by toInt.
        this.view?.findViewById<RecyclerView>(R.id.pageRecycler)?.let { recycler ->
            recycler.setPadding(
                0, dpToPx(16f, recycler.context).toInt(),
                0, dpToPx(40f, recycler.context).toInt()
            )
            // With clipToPadding off, items scroll through the 16dp top and 40dp bottom padding
            // instead of being cut at it.
            recycler.clipToPadding = false
        }
    }
}

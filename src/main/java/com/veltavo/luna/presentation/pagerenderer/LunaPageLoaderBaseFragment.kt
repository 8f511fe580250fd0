/*
 * Loads a page through PageViewModel, builds a PageView for it inside the swipe-refresh container,
 * and keeps its scroll and layout state across pause, resume and recreation. onViewCreated reads
 * the arguments and wires the view model's events, and onResume calls loadPage. Loaded or updated
 * pages pass through bindPage into setPageView, which sends the view's render and refresh events
 * back to the view model. A navigation request replaces the current backstack holder's fragment,
 * or opens PageActivity when the host is already a PageActivity or the request is for a player
 * page.
 */
package com.veltavo.luna.presentation.pagerenderer

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import app.ads.timeline.isNotNull
import app.luna.ToolbarActivity
import app.resources.ViewIds
import app.collection.component.CollectionComponent
import app.collection.component.PageLoadRequest
import app.collection.component.PageRenderState
import app.collection.component.PageView
import app.article.model.Page
import com.veltavo.luna.mobile.presentation.LunaPageLoaderFragment
import com.veltavo.luna.presentation.LunaBaseBackstackHolderFragment
import com.veltavo.luna.presentation.LunaBaseFragment
import app.luna.modal.BaseMainActivity as LunaMainActivityBase
import app.luna.modal.LunaModalActivity as PageActivity
import com.veltavo.luna.presentation.interfaces.LunaPageLoadProvider
import app.pageloader.state.ListState
import app.pageloader.state.ListState.Refreshing
import app.pageloader.state.PageLoadArgs
import app.luna.page.PageViewModel
import f.a.n.e0.pages.PageListCollector
import f.a.n.e0.pages.PageStoreProvider

import io.reactivex.disposables.Disposable

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class LunaPageLoaderBaseFragment : LunaBaseFragment(), PageStoreProvider {

    lateinit var pageLoadRequest: PageLoadRequest
    protected var pageView: PageView? = null
    private var disposable: Disposable? = null
    /**
     * Set in onViewCreated when there is a saved bundle or an in-memory recycler state, and sent
     * only with the first loadPage call after that.
     */
    private var isRestoring = false
    /**
     * Controller position saved in onPause and put back in onResume and after each page load.
     */
    private var scrollPosition = 0
    /**
     * Layout manager state from onPause, or from the saved bundle, restored onto each newly bound
     * page view.
     */
    private var recyclerState: Parcelable? = null

    val viewModel: PageViewModel by viewModel()
    /**
     * Mirrors the view model's page state, but onRefresh can also write Refreshing into it
     * directly; created lazily, so the view model is first touched when this is read.
     */
    val pageLoadState: MediatorLiveData<ListState> by lazy {
        MediatorLiveData<ListState>().apply {
            addSource(viewModel.pageStateLiveData) { value = it }
        }
    }

    private val fragmentArgs by lazy {
        // The keys here must match the bundle built in onPageLoadRequested; a missing
        // "page_load_request" throws on the !!.
        requireArguments().run {
            PageLoadArgs(
                getParcelable<PageLoadRequest>("page_load_request")!!,
                getSerializable("pre_loaded_page") as Page?,
                getString("local_fragment_class_name", ""),
                getBoolean("main_navigation"),
                getBoolean("auto_focus_content")
            )
        }
    }

    internal val componentsLiveData = MutableLiveData<List<CollectionComponent>>()

    override fun getLifecycleOwner() = viewLifecycleOwner

    override fun getViewModelStoreOwner() = this

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? ToolbarActivity<*>)?.toolbar?.clearPageContent()

        // Passing null disposes the page view's render-event subscription.
        setPageView(null)
    }

    override fun onPause() {
        super.onPause()
        // The layout state is captured before the controller is detached, and the position is read
        // afterwards, so both can be restored in onResume and onPageLoaded.
        recyclerState = pageView?.pageRecycler?.layoutManager?.onSaveInstanceState()
        pageView?.let { it.controller.detach(it.pageRecycler) }
        scrollPosition = pageView?.controller?.position ?: 0
    }

    override fun onResume() {
        super.onResume()
        pageView?.let {
            it.controller.position = scrollPosition
            it.controller.attach(it.pageRecycler)
        }

        // If we are hidden ignore loading
        var parent = parentFragment
        // Walks up the parent fragments until a backstack holder is found or there are no more
        // parents.
        while (parent != null && parent !is LunaBaseBackstackHolderFragment) {
            parent = parent.parentFragment
        }

        // With no holder found, parent is null, the check is not true, and the page still loads.
        if (parent?.isHidden != true) {
            loadPage()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(PAGE_RECYCLER_STATE, recyclerState)

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? LunaPageLoadProvider)?.onLunaPageLoadCreated(fragmentArgs.mainNavigation)

        if (savedInstanceState != null) {
            recyclerState = savedInstanceState.getParcelable(PAGE_RECYCLER_STATE)
        }

        isRestoring = savedInstanceState.isNotNull() || recyclerState.isNotNull()
        pageLoadRequest = fragmentArgs.pageLoadRequest

        viewModel.pageRequested.observe(viewLifecycleOwner) { onPageLoadRequested(it) }
        viewModel.pageLoaded.observe(viewLifecycleOwner) { onPageLoaded(it) }
        viewModel.componentUpdated.observe(viewLifecycleOwner, ::onComponentUpdated)
        // With no bound page view the request cannot be applied directly, so the view model is
        // told that the request changed instead.
        viewModel.pageRequestChanged.observe(viewLifecycleOwner) { (request, option) ->
            pageView?.loadPage(request, forceReload = option)
                ?: with(viewModel) {
                    requestHasChanged()
                }
        }
        viewModel.reselectEvent.observe(viewLifecycleOwner) {
            pageView?.let {
                it.controller.position = 0
                it.pageRecycler.scrollToPosition(0)
            }
        }
    }

    open fun loadPage(force: Boolean = false) {
        val request = pageLoadRequest
        when {
            request.targetPage.isBlank() -> {
                IllegalArgumentException("LunaPageFragment was started without a page name or url")
            }

            else -> {
                // The preloaded page and the auto-focus flag come from the arguments on every
                // call, while isRestoring is true at most for the first call after view creation.
                viewModel.loadPage(
                    pageLoadRequest = request,
                    autoFocusContent = fragmentArgs.autoFocusContent,
                    page = fragmentArgs.preloadedPage,
                    isRestore = isRestoring,
                    shouldForce = force
                )

                isRestoring = false

                updateToolbar()
            }
        }
    }

    private fun onPageLoadRequested(pageLoadEvent: PageLoadRequest) {
        // Outside PageActivity, normal pages stay in the main navigation; if the host is not a
        // LunaMainActivityBase, the request is dropped.
        if (activity !is PageActivity && !pageLoadEvent.isPlayerPage()) {
            if (activity is LunaMainActivityBase) {
                // Open the page inside the current backstack holder
                val holder = (activity as LunaMainActivityBase).navigator.currentBackstackHolder()
                holder.replaceBackstackFragment(
                    Bundle().apply {
                        putParcelable("page_load_request", pageLoadEvent)
                        putSerializable("pre_loaded_page", null)
                        putBoolean("main_navigation", true)
                        putString("local_fragment_class_name", "")
                        putBoolean("auto_focus_content", true)
                    },
                    false
                )
            }
            return
        }

        // The new request uses this fragment's target page as its first argument and the event's
        // target as its second.
        PageActivity.launch(
            requireContext(),
            PageLoadRequest(
                pageLoadRequest.targetPage,
                pageLoadEvent.targetPage,
                pageLoadEvent.pageLoadRequestContext,
                pageLoadEvent.pageLoadedHookType,
                pageLoadEvent.pageLoadedHookParams
            )
        )
    }

    private fun onPageLoaded(page: Page) {
        // The saved layout state is applied to the new page view's recycler before the controller
        // position is set.
        bindPage(page)?.pageRecycler?.layoutManager?.onRestoreInstanceState(recyclerState)
        pageView?.controller?.position = scrollPosition
    }

    private fun bindPage(page: Page): PageView? {
        val pageComponentId = page.component?.id ?: ""
        val templateId = page.component?.templateId ?: ""
        val view = viewModel.getComponentFactory(pageComponentId)?.let {
            // Assumes the concrete fragment is a LunaPageLoaderFragment whose view holds the
            // swipe-refresh container; any other subclass fails on this cast.
            val swipeRefresh = (this as LunaPageLoaderFragment).view
                ?.findViewById<ViewGroup>(ViewIds.swipeRefresh)
            it.createView(swipeRefresh!!, this, templateId)
        }
        // When no factory exists for the component id, view is null and the previous subscription
        // is disposed.
        setPageView(view)
        return pageView
    }

    private fun onComponentUpdated(page: Page) {
        val pageView = bindPage(page)
        // Requires the view model's shown request to be set before a component update arrives.
        pageView?.loadPage(viewModel.shownPageRequest.value!!, page)
    }

    /**
     * Renamed for the JVM so it does not clash with the setter generated for the pageView
     * property.
     */
    @JvmName("bindPageView")
    private fun setPageView(view: PageView?) {
        pageView = view

        if (view == null) {
            disposable?.dispose()
        } else {
            // Clear and add any other tasks
            disposable?.dispose()
            // Render-state stream errors are turned into PageRenderFailed, so the view model gets
            // one failure path.
            disposable = view.pageLoadEvents.subscribe(viewModel::handleRenderState) {
                viewModel.handleRenderState(PageRenderState.PageRenderFailed(it))
            }

            // Running in the view lifecycle scope cancels the collector when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                PageListCollector(view, this@LunaPageLoaderBaseFragment).collect()
            }

            // Observers are tied to the view lifecycle, so they are removed when the view is
            // destroyed; each bind adds observers for the new view.
            view.renderState.observe(viewLifecycleOwner) {
                viewModel.handlePageEvent(it)
            }
            view.refreshEvents.observe(viewLifecycleOwner) {
                onRefresh()
            }

            updateToolbar()
        }
    }

    /**
     * Passes the request's context and target page, and the recycler found in this fragment's own
     * view, which is null before the view exists.
     */
    private fun updateToolbar() {
        (activity as? ToolbarActivity<*>)?.toolbar?.onPageChanged2(
            pageLoadRequest.pageLoadRequestContext,
            pageLoadRequest.targetPage,
            view?.findViewById<RecyclerView>(ViewIds.pageRecycler)
        )
    }

    private fun onRefresh() {
        pageLoadState.value = Refreshing
    }

}

/**
 * Bundle key for the layout manager state written in onSaveInstanceState and read in
 * onViewCreated.
 */
private const val PAGE_RECYCLER_STATE = "PAGE_RECYCLER_STATE"

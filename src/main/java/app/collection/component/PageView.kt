/*
 * Connects a page view model to a RecyclerView inside the given container. setUpViews binds the
 * views, attaches the controller and observes the view model; each new component list then goes
 * through onComponentsChanged, which diffs it into the adapter, replaces the item decoration,
 * emits a render event and updates the sticky header. The listener objects are shared by the
 * adapter and the sticky header, and they route clicks, pagination and load requests back to the
 * view model. The lateinit views and sticky helper are assigned only in setUpViews, so code that
 * reads them must not run before it.
 */
package app.collection.component

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ads.timeline.isPlaylistPlayer
import com.diy.watcher.R
import app.di.modules5.AppKoinComponent
import app.article.model.Page
import app.article.model.CollectionItem
import app.collection.component.ItemsSink
import app.collection.component.PageRenderState as PageLoadEvent
import app.list.animation.SimpleItemAnimator as PageItemAnimator
import app.video.layout.LayoutManagerFactory
import app.video.dialog.ActionHandler as PageItemEventListener
import app.pages.adapter.RendererCallback
import app.video.controls.PagerStateController
import app.debug.decoration.ComponentItemDecoration
import app.pageloader.state.ScrollPosition
import app.pageloader.state.render.RenderState
import app.pages.sticky.StickyHeaderArgs
import app.luna.page.LunaPageViewModel
import app.image.glide.AfterAnimationsRunnable
import com.veltavo.luna.templateengine.adapter.PageComponentAdapter
import com.veltavo.luna.templateengine.layoutManager.LunaPageRecyclerLayoutManager
import io.reactivex.subjects.PublishSubject
import org.koin.core.inject

/**
 * Base class for the page views. Subclasses provide the view model that drives the page.
 */
abstract class PageView(
    val viewContainer: ViewGroup,
    val lifecycleOwner: LifecycleOwner,
    layoutManagerFactory: LayoutManagerFactory?,
    val viewModelStoreOwner: ViewModelStoreOwner
) : AppKoinComponent {
    /**
     * Every listener and observer here calls this again instead of caching it, so a subclass
     * decides whether all callers share one instance.
     */
    abstract fun getPageViewModel(): LunaPageViewModel

    /**
     * Holds the list last given to the adapter by onComponentsChanged, after sticky filtering;
     * reading it before the first list arrives throws, because the backing field is lateinit.
     */
    val componentRenderers: List<ComponentRenderer> get() = componentRenderersList
    protected lateinit var componentRenderersList: List<ComponentRenderer>

    protected lateinit var pageLayout: FrameLayout
    lateinit var pageRecycler: RecyclerView
    protected lateinit var stickyHeaderHelper: StickyHeaderArgs

    /**
     * Koin resolves this lazily, on first access; the adapter initializer below reads
     * controller.state, so that access happens during construction.
     */
    val controller: PagerStateController by inject()

    /**
     * A PublishSubject sends each event only to current subscribers, so a render event emitted
     * before anyone subscribes is lost.
     */
    open val pageLoadEvents: PublishSubject<PageLoadEvent> = PublishSubject.create<PageLoadEvent>()

    private val columnCount = 1

    private var componentItemDecoration: ComponentItemDecoration? = null

    /**
     * Without a factory this falls back to a layout manager built directly with the same
     * arguments.
     */
    open val layoutManager: LunaPageRecyclerLayoutManager =
        layoutManagerFactory?.createLayoutManager(1, columnCount)
            ?: LunaPageRecyclerLayoutManager(1, columnCount)

    val refreshEvents = MutableLiveData<Unit>()

    val renderState = MutableLiveData<RenderState>()

    open val rendererCallback: ComponentRenderer.ComponentListener = object : ComponentRenderer.ComponentListener {
        override fun onEvent(
            componentRenderer: ComponentRenderer,
            item: Any?,
            index: Int?,
            hasScrolled: Boolean
        ) {
            // Auto-measure is turned off for components under a "tabbed-page" template and turned
            // back on at the end of onComponentsChanged.
            layoutManager.autoMeasureEnabled = componentRenderer.parent.templateId != "tabbed-page"
            // The item must be non-null, because the !! throws before the item helper or sticky
            // state are touched.
            getPageViewModel().onComponentItemSelected(componentRenderer, item!!)
            itemHelper.onItemSelected(pageRecycler, componentRenderer, item)

            // Remember the sticky header position and hand it to the renderer.
            stickyHeaderHelper.apply {
                // When index is null, the sticky offset and the bound sticky view stay as they
                // were.
                index?.also { position ->
                    headerState.stickyOffset = position
                    componentRenderer.onViewBound(headerState.stickyContainer, position)
                }
            }
            // Scroll back to the top while the controller is disabled.
            if (hasScrolled) {
                // The scroll runs between disable and enable calls, so the controller ends up
                // enabled even if it was disabled before.
                controller.run {
                    setEnabled(false)
                    scrollHandler.scrollToTop()
                    setEnabled(true)
                }
            }
        }
    }

    private val stateCallback = object : ComponentRenderer.ComponentKey {}

    open val itemCallback = object : ComponentRenderer.ComponentTag {}

    private val scrollHandler = object : RendererCallback {
        // Does nothing while the controller is active; otherwise it jumps to item 0 without
        // animation and resets the controller position to match.
        fun scrollToTop() {
            if (!controller.isActive()) {
                pageRecycler.scrollToPosition(0)
                controller.position = 0
            }
        }
    }

    private val paginationListener = object : PageItemEventListener {
        override fun onAction(
            lunaComponent: CollectionComponent,
            paginationRequestType: PageItemEventListener.Action
        ) {
            getPageViewModel().requestNextPage(lunaComponent, paginationRequestType)
        }
    }

    private val pageLoadRequestListener = object : ItemClickListener {
        // A non-null request goes through pageLoadRequests, which setUpViews observes and forwards
        // to loadPage; a null request makes the view model load with its own defaults.
        override fun onItemClick(pageLoadRequest: PageLoadRequest?) {
            pageLoadRequest?.let {
                getPageViewModel().pageLoader.pageLoadRequests.setValue(it)
            } ?: getPageViewModel().loadPage()
        }
    }

    /**
     * The default sink ignores all items; subclasses override it to receive them.
     */
    open val itemHelper: ItemsSink = object : ItemsSink {
        override fun submitItems(collectionItems: List<CollectionItem>, animate: Boolean) {}
    }

    private val collectionListener = object : PageEventListener {
        override fun onEvent(collectionId: String) {
            getPageViewModel().onCollectionRefreshed(collectionId)
        }
    }

    /**
     * Properties initialize in declaration order, so every listener passed here must stay declared
     * above this line. Stable ids are on, so the adapter's item ids must stay unique and fixed for
     * each item.
     */
    open val adapter: PageComponentAdapter = PageComponentAdapter(
        context = viewContainer.context,
        lifecycleOwner = lifecycleOwner,
        clickListener = rendererCallback,
        titleClickListener = stateCallback,
        focusListener = itemCallback,
        pageEdgeReachedObservable = controller.state,
        pageScrollObservable = controller.events,
        paginationRequestListener = paginationListener,
        pageRequestListener = pageLoadRequestListener,
        pageScrollController = scrollHandler,
        viewModelStoreOwner = viewModelStoreOwner,
        componentBoundCallback = collectionListener
    ).apply { setHasStableIds(true) }

    fun loadPage(
        pageLoadRequest: PageLoadRequest,
        loadOptions: Page? = null,
        forceReload: Boolean = false
    ) {
        getPageViewModel().loadPage(pageLoadRequest, loadOptions, forceReload)
    }

    private fun onComponentsChanged(components: List<ComponentRenderer>) {
        // A player page shows its sticky player in the sticky container, not in the list.
        val topicsList = if (components.isPlaylistPlayer) {
            components.filterNot { it.attributes.isSticky }
        } else components

        this.componentRenderersList = topicsList
        // The diff compares the adapter's current list with the new one, so it must be computed
        // before the adapter list is replaced, and dispatched only after that replacement.
        val diffResult = DiffUtil.calculateDiff(
            PageComponentAdapter.ComponentDiffCallback(adapter.componentRenderers, componentRenderers)
        )
        adapter.componentRenderers = componentRenderers
        diffResult.dispatchUpdatesTo(adapter)
        // refreshEvents fires only after the item animations finish, so its observers see the
        // settled layout.
        AfterAnimationsRunnable.postWhenAnimationsFinish(pageRecycler, AfterAnimationsRunnable(pageRecycler) {
            refreshEvents.setValue(Unit)
        })

        // The old decoration is removed first; otherwise a new decoration would be added on every
        // update.
        componentItemDecoration?.let { pageRecycler.removeItemDecoration(it) }
        componentItemDecoration = ComponentItemDecoration(componentRenderers)
            .also { pageRecycler.addItemDecoration(it) }

        // These counts use the unfiltered list, so sticky components dropped from a player page
        // still count. For example, 5 components with 2 empty give PageRenderSuccess(2, 3).
        pageLoadEvents.onNext(
            PageLoadEvent.PageRenderSuccess(
                components.count { it.visibleItems.isEmpty() },
                components.count { it.visibleItems.isNotEmpty() }
            )
        )
        // Update the sticky header for the new components.
        stickyHeaderHelper.update(components, componentRenderers)
        // Restores the auto-measure that a click on a "tabbed-page" component may have turned off.
        layoutManager.autoMeasureEnabled = true
    }

    /**
     * Clears the adapter only while the recycler is idle: no item animation running,
     * no layout being computed and the layout animation done.
     */
    private fun clearAdapterIfIdle(v: Void?) {
        val recycler = pageRecycler
        val isIdle = recycler.itemAnimator?.isRunning != true &&
            !recycler.isComputingLayout &&
            recycler.layoutAnimation?.isDone == true
        // If the recycler has no layout animation, isDone is null, so the recycler never counts as
        // idle and the adapter is not cleared.
        if (!controller.isActive() && isIdle) {
            adapter.componentRenderers = emptyList()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * The scroll position argument is ignored. With no child views the container's enabled state
     * is left unchanged; otherwise canScrollVertically(-1) is false exactly when the list cannot
     * scroll further up.
     */
    private fun updateRefreshEnabled(_state: ScrollPosition) {
        // Enable the container only while the list is scrolled to the top
        pageRecycler.getChildAt(0)
            ?.also {
                val isFirstItemVisible = !pageRecycler.canScrollVertically(-1)
                viewContainer.isEnabled = isFirstItemVisible
            }
    }

    /**
     * Binds the page views and starts observing the page state.
     */
    fun setUpViews() {
        // Both ids must exist in the container, or findViewById returns null and the assignments
        // fail.
        pageLayout = viewContainer.findViewById(R.id.pageLayout)
        pageRecycler = viewContainer.findViewById(R.id.pageRecycler)

        pageRecycler.apply {
            adapter = this@PageView.adapter
            // A layout manager that is already set is kept, and then the item animator is left
            // unchanged as well; the layoutManager property of this class is only used when the
            // recycler had none.
            if (this.layoutManager == null) {
                this.layoutManager = this@PageView.layoutManager
                // With change animations off, changed items rebind in place without a cross-fade.
                itemAnimator = PageItemAnimator(this, 2).apply {
                    supportsChangeAnimations = false
                }
            }
        }

        // The sticky header receives the same listeners and controller streams as the adapter, so
        // events from sticky components reach the same handlers.
        stickyHeaderHelper =
            StickyHeaderArgs(
                pageRecycler,
                CollectionComponent.Arguments(
                    pageLayout,
                    viewContainer.context,
                    lifecycleOwner,
                    rendererCallback,
                    stateCallback,
                    itemCallback,
                    controller.state,
                    controller.events,
                    paginationListener,
                    pageLoadRequestListener,
                    scrollHandler,
                    null,
                    viewModelStoreOwner
                )
            )

        // Scroll to the first position.
        controller.position = 0
        // The position is reset before attaching, so the controller starts at the top of this
        // recycler.
        controller.attach(pageRecycler)

        // Each controller event re-checks whether the list is at the top and enables or disables
        // the container accordingly.
        controller.events.observe(lifecycleOwner) { state -> updateRefreshEnabled(state) }

        // Display components when they change.
        getPageViewModel().run {
            components.observe(lifecycleOwner) { onComponentsChanged(it) }
            clearAdapterEvents.observe(lifecycleOwner) { clearAdapterIfIdle(it) }
            lifecycleOwner.lifecycleScope.launchWhenCreated { }
            lifecycleOwner.lifecycleScope.launchWhenCreated { }
            lifecycleOwner.lifecycleScope.launchWhenCreated { }
            // Requests posted by pageLoadRequestListener come back here and go to loadPage with
            // its default options and no forced reload.
            pageLoader.pageLoadRequests.observe(lifecycleOwner) { this@PageView.loadPage(it) }
            pageRequests.observe(lifecycleOwner, PageEventHandler(this@PageView)::invoke)
            adapterEvents().attachRecyclerView(pageRecycler, lifecycleOwner)
        }
    }
}

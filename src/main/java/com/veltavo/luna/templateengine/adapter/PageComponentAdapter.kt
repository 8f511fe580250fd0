/*
 * Drives a RecyclerView from a list of ComponentRenderer objects, each of which supplies its row's
 * view type key, its id hash and the view holder that draws it. The list lives in
 * componentRenderers behind a RendererListObserver delegate that is given this adapter. At
 * creation, one CollectionComponent.Arguments bundle of listeners, observables and a shared view
 * pool goes to the renderer whose type key matches. At binding, the holder's callback and binder
 * are used. The adapter observes its lifecycle owner from construction and, on destroy, unhooks
 * the renderer parents and empties the pool.
 */
package com.veltavo.luna.templateengine.adapter

import android.content.Context
import android.os.Parcelable
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.pageloader.state.ScrollPosition
import app.pageloader.state.TabState
import app.collection.component.CollectionComponent
import app.collection.component.ComponentRenderer
import app.collection.component.ItemClickListener
import app.collection.component.ItemViewHolder
import app.collection.component.PageEventListener
import app.pages.adapter.RendererCallback
import app.pages.adapter.RendererListObserver
import app.pages.adapter.RendererMarker
import app.video.dialog.ActionHandler

class PageComponentAdapter(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,

    // parent listeners
    private val clickListener: ComponentRenderer.ComponentListener,
    private val titleClickListener: ComponentRenderer.ComponentKey,
    private val focusListener: ComponentRenderer.ComponentTag,

    // events
    private val pageEdgeReachedObservable: LiveData<TabState>,
    private val pageScrollObservable: LiveData<ScrollPosition>,
    private val paginationRequestListener: ActionHandler,

    // data changes observers
    onComponentItemsChangedCallback: RendererMarker = RendererMarker(),

    // communication
    private val pageRequestListener: ItemClickListener,

    // injected listeners
    private val pageScrollController: RendererCallback,

    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val componentBoundCallback: PageEventListener
) : RecyclerView.Adapter<PageComponentAdapter.RendererViewHolder>(), LifecycleObserver {

    /**
     * Exposed as a property within the module; when the caller passes nothing it is a new
     * RendererMarker.
     */
    internal val onComponentItemsChangedCallback = onComponentItemsChangedCallback
    /**
     * One pool per adapter, passed into every Arguments bundle at view creation and cleared on
     * destroy.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    // element changes observers
    internal var componentRenderers: List<ComponentRenderer> by RendererListObserver(
        emptyList<ComponentRenderer>(),
        this@PageComponentAdapter
    )

    init {

        // Registered once at construction, so the destroy handler below runs when the owner's
        // lifecycle ends.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        // Nulls each renderer parent's onFilterChanged so those parents stop holding callbacks
        // after destroy; only renderers in the current list are reached.
        componentRenderers.forEach { it.parent.onFilterChanged = null }
        recycledViewPool.clear()
    }

    override fun getItemCount(): Int = componentRenderers.size

    /**
     * Uses the same hash as ComponentDiffCallback.areItemsTheSame, so two renderers with equal
     * hashes count as the same item in both places.
     */
    override fun getItemId(position: Int): Long = componentRenderers[position].computeHash().toLong()

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder maps this key back to the first renderer carrying it, so renderers
        // that share a key must build interchangeable holders.
        return componentRenderers[position].computeTypeKey()
    }

    /**
     * Order: notify the bound callback, bind the view, then let the renderer react.
     */
    override fun onBindViewHolder(holder: RendererViewHolder, position: Int) {
        val tier = componentRenderers[position]
        holder.boundCallback.onEvent(tier.parent.collectionId)
        holder.binder.bind(tier)
        tier.onViewBound(holder.itemView, position)
        // Clears any saved Parcelable so a reused holder carries none over from the row it showed
        // before.
        holder.state = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RendererViewHolder {
        // first throws NoSuchElementException if no renderer in the current list has this view
        // type, for example after the list was replaced.
        return componentRenderers
            .first { it.computeTypeKey() == viewType }
            .createViewHolder(
                CollectionComponent.Arguments(
                    parent,
                    context,
                    lifecycleOwner,
                    clickListener,
                    titleClickListener,
                    focusListener,
                    pageEdgeReachedObservable,
                    pageScrollObservable,
                    paginationRequestListener,
                    pageRequestListener,
                    pageScrollController,
                    recycledViewPool,
                    viewModelStoreOwner
                )
            )
            .let { RendererViewHolder(it, componentBoundCallback) }
    }

    /**
     * Uses the renderer-built ItemViewHolder's itemView as the row view and keeps the binder and
     * bound callback for onBindViewHolder.
     */
    class RendererViewHolder(
        rendererBinder: ItemViewHolder,
        componentBoundCallback: PageEventListener
    ) :
        RecyclerView.ViewHolder(rendererBinder.itemView) {
        val binder = rendererBinder
        val boundCallback = componentBoundCallback
        var state: Parcelable? = null
    }

    /**
     * Items match by computeHash, the same value as the adapter's item ids. DiffUtil asks
     * areContentsTheSame only for pairs already matched, and there isEquivalentTo decides whether
     * a change is reported.
     */
    class ComponentDiffCallback(
        oldComponentRenderersList: List<ComponentRenderer>,
        newComponentRenderersList: List<ComponentRenderer>
    ) :
        DiffUtil.Callback() {
        val oldList = oldComponentRenderersList
        val newList = newComponentRenderersList

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].isEquivalentTo(newList[newItemPosition])

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].computeHash() == newList[newItemPosition].computeHash()

        override fun getNewListSize(): Int = newList.size

        override fun getOldListSize(): Int = oldList.size
    }
}

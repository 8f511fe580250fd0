/*
 * Shows a recycler view of videos. Items come from bind and go into TabbedContentAdapter, which
 * also gets the lifecycle owner, the playing-index LiveData and the selection listener.
 * Separately, the view watches login state and calls the item-click listener with null when login
 * completes.
 */
package app.component.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.account.viewmodels.AuthViewModel
import app.ads.timeline.getActivity
import app.collection.component.ItemClickListener
import app.component.widget.ItemClickListener as SelectionListener
import app.content.model.ListVideoModel
import app.databinding2.ComponentPlaylistBinding
import app.ui.tabbed.content.adapters.TabbedContentAdapter
import com.diy.watcher.R
import androidx.lifecycle.LifecycleOwner
import org.koin.core.KoinComponent
import org.koin.core.inject

class PlaylistView @JvmOverloads constructor(
	context: Context,
	lifecycleOwner: LifecycleOwner,
	selectionListener: SelectionListener<ListVideoModel>?,
	playingVideoItemIndex: LiveData<Int>,
	val listener: ItemClickListener? = null
) : BindingFrameLayout<List<ListVideoModel>>(context), KoinComponent {
	
	/**
	 * Set only in getBindingView, but init reads it, so getBindingView must run before init or the
	 * access throws.
	 */
	lateinit var binding: ComponentPlaylistBinding
	val adapter = TabbedContentAdapter(lifecycleOwner, playingVideoItemIndex, true)
	/**
	 * Resolved lazily from the global container that getKoin returns, on its first use in init.
	 */
	private val authViewModel: AuthViewModel by inject()
	
	/**
	 * The login observer follows the activity's lifecycle, not lifecycleOwner.
	 */
	init {
		adapter.selectionListener = selectionListener
		binding.videosRecyclerView.adapter = adapter
		// The host activity must be a LifecycleOwner, or this cast throws.
		authViewModel.getLoginState().observe(this.getActivity() as LifecycleOwner, AuthStateObserver<Any?>(this))
	}
	
	override fun bind(model: List<ListVideoModel>) { adapter.itemsList = model }
	
	override fun getBindingView(): View {
		val view = LayoutInflater.from(context).inflate(R.layout.component_playlist, this, false)
		val binding = view.findViewById<RecyclerView?>(R.id.videosRecyclerView)
		if (binding == null) {
			// Fails fast with the resource name if the layout lacks the recycler view; the root
			// must also be a FrameLayout, or the cast throws.
			throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.videosRecyclerView)))
		} else {
			this.binding = ComponentPlaylistBinding(view as FrameLayout, binding)
			return this.binding.root
		}
	}
	
	override fun getKoin() = org.koin.core.context.GlobalContext.get().koin
}

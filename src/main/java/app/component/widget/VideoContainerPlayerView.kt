/*
 * Hosts a video player for a PlaylistModel. The same player view serves as the holder's playList
 * and is wrapped by a PlaybackPresenter, which loads models and reports the position. Playback
 * starts when the view is attached to a window and stops when it is detached, and detachCallback
 * runs after the stop.
 */
package app.component.widget

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LiveData
import app.collection.component.CollectionComponent
import app.content.model.PlaylistModel
import app.databinding2.VideoContainerPlayerBinding
import com.veltavo.videoplayer.DiscoveryPlayerView
import app.playlist.presenter.PlaybackPresenter
import app.playlist.presenter.PresenterHolder

class VideoContainerPlayerView(val playlistArgs: CollectionComponent.Arguments,
                               private val playVideoAtPositionRequest: LiveData<Int>,
                               val presenter: PresenterHolder<DiscoveryPlayerView> = PresenterHolder()
) : BindingFrameLayout<PlaylistModel>(playlistArgs.context) {
	
	/**
	 * Set in getBindingView and read in init, so getBindingView must run first.
	 */
	lateinit var binding: VideoContainerPlayerBinding
	var detachCallback: () -> Unit = EmptyAction
	
	init {
		presenter.playList = binding.videoContainerAlias
		presenter.presenter = PlaybackPresenter(binding.videoContainerAlias)
		binding.videoContainerAlias.apply {
			setLifecycleOwner(playlistArgs.lifecycleOwner)
			setAutoPlayEnabled(true)
		}
		// Each posted index plays that playlist item, but only while lifecycleOwner is active.
		playVideoAtPositionRequest.observe(playlistArgs.lifecycleOwner, PlayingIndexObserver<Int>(this))
	}
	
	override fun bind(model: PlaylistModel) { presenter.presenter.loadModel(model) }
	
	override fun getBindingView(): View {
		binding = VideoContainerPlayerBinding.inflate(LayoutInflater.from(context), this, false)
		return binding.root
	}
	
	fun getPlayingVideoItemIndex() = presenter.presenter.position
	
	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		presenter.presenter.start()
	}
	
	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		presenter.presenter.stop()
		detachCallback.invoke()
	}
}

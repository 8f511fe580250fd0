/*
 * Shows metadata for the playing video. Each index from playingVideoItemIndex is mapped through
 * the current renderer's visible items to a Video, and non-null results are bound into the
 * metadata widget while lifecycleOwner is active.
 */
package app.playlist.render

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.collection.component.ItemViewHolder
import app.collection.component.ComponentRenderer
import app.component.widget.VideoMetadataView

class PlayingVideoPresenter(lifecycleOwner: LifecycleOwner, playerMetadataWidget: VideoMetadataView, playingVideoItemIndex: LiveData<Int> = MutableLiveData(0), @JvmField var componentRenderer: ComponentRenderer? = null) :
    ItemViewHolder(playerMetadataWidget), ComponentRendererSink {

    init {
        // The mapper reads componentRenderer on every update, so a renderer swapped in by bind or
        // the setter applies from the next index.
        val positionLiveDataToVideo = Transformations.map(playingVideoItemIndex, PositionVideoMapper(this))
        positionLiveDataToVideo.observe(lifecycleOwner, VideoItemObserver(playerMetadataWidget))
    }

    override fun bind(componentRenderer: ComponentRenderer) {
        this.componentRenderer = componentRenderer
    }

    override fun setComponentRenderer(componentRenderer: ComponentRenderer?) {
        this.componentRenderer = componentRenderer
    }

}

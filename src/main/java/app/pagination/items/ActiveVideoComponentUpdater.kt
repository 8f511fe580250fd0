package app.pagination.items

import app.article.model.CollectionItem
import app.article.model.Video
import app.collection.component.CollectionComponent
import app.ui.errors.ShowActiveVideoUseCase
import com.veltavo.sonicclient.model.SVideo

class ActiveVideoComponentUpdater(
    val getActiveVideoForShowUseCase: ShowActiveVideoUseCase,
) {
    fun applyActiveVideo(
        showId: String?,
        components: List<CollectionComponent>,
        sonicVideo: SVideo,
    ): List<CollectionComponent> {
        val video = Video.fromSonic(sonicVideo)
        // A null showId matches items whose show has no alternateId. Every item in a matching
        // component whose show matches gets the video.
        val items =
            components.filter { c: CollectionComponent -> c.componentItems.any { it: CollectionItem -> it.show?.alternateId == showId } }
                .flatMap(CollectionComponent::componentItems)
        items.forEach { item: CollectionItem ->
            item.show?.takeIf { it.alternateId == showId }?.activeVideoForShow = video
        }
        // The same list is returned; only its items were changed.
        return components
    }

    fun onErrorReturnComponents(
        components: List<CollectionComponent>,
        throwable: Throwable,
    ): List<CollectionComponent> {
        // The error is dropped, and callers get the unchanged input.
        return components // fallback to original components
    }
}

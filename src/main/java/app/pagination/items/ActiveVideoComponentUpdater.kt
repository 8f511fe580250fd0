package app.pagination.items

import app.article.model.CollectionItem
import app.article.model.Video
import app.collection.component.CollectionComponent
import app.ui.errors.ShowActiveVideoUseCase
import com.veltavo.sonicclient.model.SVideo

class ActiveVideoComponentUpdater(
    private val getActiveVideoForShowUseCase: ShowActiveVideoUseCase,
) {
    private fun applyActiveVideo(
        showId: String?,
        components: List<CollectionComponent>,
        sonicVideo: SVideo,
    ): List<CollectionComponent> {
        val video = Video.fromSonic(sonicVideo)
        // A null showId matches items whose show has no alternateId. Every item with a show in a
        // matching component gets the video.
        val items =
            components.filter { c: CollectionComponent -> c.getComponentItems2().any { it: CollectionItem -> it.show?.alternateId == showId } }
                .flatMap(CollectionComponent::getComponentItems2)
        items.forEach { item: CollectionItem ->
            item.show?.activeVideo = video
        }
        // The same list is returned; only its items were changed.
        return components
    }

    private fun onErrorReturnComponents(
        components: List<CollectionComponent>,
        throwable: Throwable,
    ): List<CollectionComponent> {
        // The error is dropped, and callers get the unchanged input.
        return components // fallback to original components
    }
}

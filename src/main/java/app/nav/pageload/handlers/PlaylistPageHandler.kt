/*
 * Opens the playlist player for an item of a playlist component. handle builds a
 * PlaylistPlayerPageModel from the component's collection id, items and pagination plus the
 * selected video's id. It stores the model in PlaylistPageCache under a random UUID key. It then
 * posts a PLAYLIST_PLAYER request whose only hook parameter is that key.
 */
package app.nav.pageload.handlers

import app.article.model.CollectionItem
import app.article.model.PlaylistPageCache
import app.article.model.PlaylistPlayerPageModel
import app.article.model.StoreHolder
import app.collection.component.ClickAction
import app.collection.component.CollectionComponent
import app.collection.component.PageLoadRequest
import app.collection.component.ItemKind
import app.image.glide.SingleEventLiveData
import java.util.UUID

class PlaylistPageHandler(
    private val pageLoadEvent: SingleEventLiveData<PageLoadRequest>,
    private val lunaComponent: CollectionComponent,
    private val item: CollectionItem,
    private val converter: StoreHolder = StoreHolder()
) : PageRequestHandler {

    override fun handle(lastPageRequest: PageLoadRequest, options: (PageLoadRequest) -> Unit) {
        // A null video and a null id both end in the null branch, which posts nothing.
        when (val selectedVideoId = item.video?.id) {
            null -> {
                val error = Exception("Selected playlist item is invalid")
                error
            }
            else -> {
                val lastPage = PlaylistPlayerPageModel(
                    collectionId = lunaComponent.collectionId,
                    selectedVideoId = selectedVideoId,
                    componentItems = lunaComponent.componentItems,
                    pagination = lunaComponent.pagination
                )
                // A fresh key on each call keeps each selection's entry separate in the cache.
                val spokenWordPageId = UUID.randomUUID().toString()
                PlaylistPageCache.cache[spokenWordPageId] = lastPage

                // Pass the cache key as the hook parameter
                val params = arrayListOf(spokenWordPageId)
                // No source page is set, and the ResetClick context is used.
                val pageRequest = PageLoadRequest(
                    targetPage = "playlist-player",
                    pageLoadedHookType = ItemKind.PLAYLIST_PLAYER,
                    pageLoadedHookParams = params,
                    pageLoadRequestContext = ClickAction.ResetClick
                )
                pageLoadEvent.setValue(pageRequest)
            }
        }
    }
}

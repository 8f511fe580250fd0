package app.playback

import app.collection.component.contentMapper
import app.collection.component.PageModelMapper
import app.subscription.model.NavBarViewModel
import app.subscription.model.PlayerConfig
import app.sonic.SonicRepository
import app.article.model.Collection
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SConfig
import io.reactivex.Completable

class CollectionItemsSynchronizer(val sonicRepository: SonicRepository, val lunaPreferences: NavBarViewModel, val pageMapper: PageModelMapper) {

    /**
     * Loads the bottom-menu collection and puts its items into the nav bar, ahead of the local
     * ones. Completes once the nav bar is refreshed and fails with the load's error. The load is
     * taken whole (single, not first): cancelling it at its item would hand its io thread back
     * while the init chain still runs on it, and the config load that follows blocks on io.
     */
    fun inSync(): Completable =
        sonicRepository.getCollection(BOTTOM_MENU_COLLECTION)
            .singleOrError()
            .doOnSuccess { syncCollectionItems(this, it) }
            .ignoreElement()

    companion object {
        /**
         * Alias of the collection whose items are the remote nav bar tabs.
         */
        const val BOTTOM_MENU_COLLECTION = "bottom-menu"

        @JvmStatic

        fun syncCollectionItems(synchronizer: CollectionItemsSynchronizer, it: SCollection) {
            // A null collection or null items give an empty list, so pending items are cleared,
            // not kept.
            val items = Collection.fromCollection(it)?.items?.map(contentMapper)
                    ?: emptyList()
            val preferences = synchronizer.lunaPreferences
            // Clear, refill and refresh all run under the preferences lock, so no one sees a
            // half-filled list.
            synchronized(preferences) {
                synchronizer.lunaPreferences.pendingItems.clear()
                synchronizer.lunaPreferences.pendingItems.addAll(items)
                synchronizer.lunaPreferences.refresh()
            }
        }

        @JvmStatic

        fun mapConfig(it: SConfig): PlayerConfig {
            return PlayerConfig(it.alias, it.config ?: "", it.name, it.published, it.revision, it.state)
        }
    }
}

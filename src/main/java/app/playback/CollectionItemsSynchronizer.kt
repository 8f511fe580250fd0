package app.playback

import app.collection.component.ContentMapper
import app.collection.component.PageModelMapper
import app.subscription.model.NavBarViewModel
import app.subscription.model.PlayerConfig
import app.sonic.SonicRepository
import app.article.model.Collection
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SConfig

class CollectionItemsSynchronizer(val sonicRepository: SonicRepository, val lunaPreferences: NavBarViewModel, val pageMapper: PageModelMapper) {
    companion object {
        @JvmStatic

        fun syncCollectionItems(synchronizer: CollectionItemsSynchronizer, it: SCollection) {
            // A null collection or null items give an empty list, so pending items are cleared,
            // not kept.
            val items = Collection.fromCollection(it)?.items?.map(ContentMapper.contentMapper)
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

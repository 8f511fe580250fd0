package app.storage.prefs

import app.article.model.Collection
import app.luna.LunaInitializer
import app.luna.feature.BrowseFeature
import io.reactivex.Flowable

class LunaCollectionSource(lunaSDK: LunaInitializer) {

    private val lunaServices: BrowseFeature

    /**
     * Captured once at construction; later changes to the SDK's content feature are not seen.
     */
    init {
        lunaServices = lunaSDK.contentFeature
    }

    fun fetchCollection(alias: String): Flowable<Collection> {
        return lunaServices.collectionUseCase.fetchRow(alias)
    }
}

package app.storage.prefs

import app.article.model.Collection
import app.luna.LunaInitializer
import app.luna.feature.BrowseFeature
import io.reactivex.Flowable

class LunaCollectionSource(lunaSDK: LunaInitializer) {

    private val lunaServices: BrowseFeature

    /**
     * Captured once at construction; later reassignments of lunaUiState are not seen.
     */
    init {
        lunaServices = lunaSDK.lunaUiState
    }

    fun fetchCollection(alias: String): Flowable<Collection> {
        return lunaServices.collectionUseCase.fetchRow(alias)
    }
}

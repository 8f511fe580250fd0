package app.links.data

import app.article.model.Image
import app.storage.prefs.LunaCollectionSource
import io.reactivex.Single

/**
 * Loads what the welcome screen shows besides its texts: the network logos.
 */
class WelcomePageLoader(
    private val collectionSource: LunaCollectionSource,
    val configLoader: ConfigLoader
) {

    /**
     * The images of the collection the config names as `features.welcomePage.networkIcons`; none
     * when the config names no collection.
     */
    fun loadWelcomeImages(): Single<List<Image>> {
        val alias = configLoader.featuresConfig?.welcomePage?.networkIcons
        if (alias.isNullOrBlank()) return Single.just(emptyList())
        return collectionSource.fetchCollection(alias)
            .firstOrError()
            .map { collection ->
                collection.items.flatMap { item -> item.images.ifEmpty { listOfNotNull(item.image) } }
            }
    }
}

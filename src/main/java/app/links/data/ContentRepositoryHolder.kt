package app.links.data

import app.article.model.Collection
import app.article.model.CollectionItem
import app.sonic.SonicRepository
import io.reactivex.Single

/**
 * Gives the playlist player the content it continues with.
 */
class ContentRepositoryHolder(source: SonicRepository) {

    val contentRepository = NextVideos(source)

    class NextVideos(private val source: SonicRepository) {

        /**
         * The items after the one playing video [videoId] in the collection [collectionId]; none
         * when the video is not in it.
         */
        fun getNextVideos(videoId: String, collectionId: String): Single<List<CollectionItem>> =
            source.getCollection(collectionId)
                .firstOrError()
                .map { sCollection ->
                    val items = Collection.fromCollection(sCollection)?.items.orEmpty()
                    val index = items.indexOfFirst { it.video?.id == videoId }
                    if (index < 0) emptyList() else items.drop(index + 1)
                }
    }
}

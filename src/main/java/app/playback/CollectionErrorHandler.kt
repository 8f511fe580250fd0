package app.playback

import app.error.ErrorMapper
import app.sonic.SonicRepository
import app.article.model.Collection
import com.veltavo.sonicclient.model.SCollection
import io.reactivex.Flowable
import io.reactivex.Single
import org.reactivestreams.Publisher

class CollectionErrorHandler(val sonicRepository: SonicRepository, val lunaErrorMapper: ErrorMapper) {
    /**
     * One page of a collection's items, narrowed by [filters] (filter and page query terms).
     */
    fun getCollectionByFilters(collectionId: String, filters: Map<String, String>): Single<SCollection> =
        with(sonicRepository) {
            sonicClient.getCollection(collectionId, true, filters).applyFlowableTransformers().firstOrError()
        }

    /**
     * The collection (a row of items) with this id or alias as the app's model; a failure arrives
     * as the mapped app error.
     */
    fun fetchRow(alias: String): Flowable<Collection> =
        with(sonicRepository) {
            sonicClient.getCollection(alias, true).applyFlowableTransformers()
        }
            .map(::toCollection)
            .onErrorResumeNext { throwable: Throwable -> mapCollectionError(this, throwable) }

    companion object {
        @JvmStatic

        fun mapCollectionError(handler:CollectionErrorHandler,  throwable: Throwable): Publisher<Collection> {
            return Flowable.error(handler.lunaErrorMapper.toAppError(throwable))
        }

        @JvmStatic

        fun toCollection(it: SCollection): Collection {
            return Collection.fromCollection(it) ?: throw NullPointerException("Collection is null")
        }
    }
}

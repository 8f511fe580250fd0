package app.playback

import app.error.ErrorMapper
import app.sonic.SonicRepository
import app.article.model.Collection
import com.veltavo.sonicclient.model.SCollection
import io.reactivex.Flowable
import org.reactivestreams.Publisher

class CollectionErrorHandler(val sonicRepository: SonicRepository, val lunaErrorMapper: ErrorMapper) {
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

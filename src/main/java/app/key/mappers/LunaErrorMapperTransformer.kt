/*
 * Replaces the error of any Completable, Single, Flowable or Observable chain with the throwable
 * that the ErrorMapper's toAppError returns for it. Values and completion pass through untouched.
 * Each apply catches the failure with onErrorResumeNext and resumes with an error source built
 * from a lazy callable, so the mapping runs only when that replacement source is subscribed. The
 * four map helpers all make the same mapper call.
 */
package app.key.mappers

import app.error.ErrorMapper
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import org.reactivestreams.Publisher
import java.util.concurrent.Callable

/**
 * A transformer that maps the RxJava subscription error using the Luna Error Mapper. All it does is just sets up a hook when an error occurs.
 */
class LunaErrorMapperTransformer<T : Any>(private val lunaErrorMapper: ErrorMapper) :
    SingleTransformer<T, T>,
    FlowableTransformer<T, T>,
    ObservableTransformer<T, T>,
    CompletableTransformer {

    /**
     * Carries only an ErrorMapper and declares no method that builds a transformer.
     */
    class Factory(val lunaErrorMapper: ErrorMapper)

    override fun apply(upstream: Completable): CompletableSource = upstream
        .onErrorResumeNext { throwable: Throwable -> throwable.toCompletableError() }

    override fun apply(upstream: Single<T>): SingleSource<T> = upstream
        .onErrorResumeNext { throwable: Throwable -> throwable.toSingleError() }

    override fun apply(upstream: Flowable<T>): Publisher<T> = upstream.onErrorResumeNext { throwable: Throwable ->
        throwable.toFlowableError()
    }

    override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream
        .onErrorResumeNext { throwable: Throwable -> throwable.toObservableError() }

    /**
     * Wrapping the mapping in a Callable defers toAppError until the resumed Single is subscribed,
     * and the receiver is the original upstream error.
     */
    private fun Throwable.toSingleError(): Single<T> = Callable {
        mapCallableError()
    }.let { callable ->
        Single.error<T>(callable)
    }

    private fun Throwable.mapCallableError(): Throwable = lunaErrorMapper.toAppError(this)

    /**
     * The lambda is taken as the Callable overload of Flowable.error, so the mapped throwable is
     * computed per subscription, as it is for Single.
     */
    private fun Throwable.toFlowableError(): Flowable<T> = Flowable.error<T> {
        mapFlowableError()
    }

    private fun Throwable.mapFlowableError(): Throwable = lunaErrorMapper.toAppError(this)

    private fun Throwable.toObservableError(): Observable<T> = Observable.error<T> {
        mapObservableError()
    }

    private fun Throwable.mapObservableError(): Throwable = lunaErrorMapper.toAppError(this)

    private fun Throwable.toCompletableError(): Completable = Callable { mapCompletableError() }
        .let { callable -> Completable.error(callable) }

    private fun Throwable.mapCompletableError(): Throwable = lunaErrorMapper.toAppError(this)
}

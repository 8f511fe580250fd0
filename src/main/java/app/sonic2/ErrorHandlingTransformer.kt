/*
 * One instance can be composed into Single, Flowable and Completable chains of the same element
 * type. On every path, doOnError passes the error to the reporter without swallowing it, so
 * downstream subscribers still receive onError after the report.
 */
package app.sonic2

import app.sonic.client.report.ErrorReporter
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

/**
 * Reports upstream errors to the error handler and subscribes on the IO scheduler.
 * No retries or circuit breaking are applied.
 */
class ErrorHandlingTransformer<T>(private val errorHandler: ErrorReporter) :
    SingleTransformer<T, T>,
    FlowableTransformer<T, T>,
    CompletableTransformer {

    /**
     * The error is reported before it reaches downstream, so a subscriber's own error handling
     * runs after reportError.
     */
    override fun apply(upstream: Single<T>): SingleSource<T> {
        return upstream
                .subscribeOn(Schedulers.io())
                .doOnError(::handleError)
                .subscribeOn(Schedulers.io())
    }

    private fun handleError(e: Throwable) {
        errorHandler.reportError(e)
    }

    override fun apply(upstream: Flowable<T>): Publisher<T> = upstream
            .subscribeOn(Schedulers.io())
            .doOnError(::handleFlowableError)
            .subscribeOn(Schedulers.io())

    private fun handleFlowableError(e: Throwable) {
        errorHandler.reportError(e)
    }

    /**
     * Unlike the other two paths, the Completable path has a single subscribeOn placed after
     * doOnError.
     */
    override fun apply(upstream: Completable): CompletableSource = upstream
            .doOnError(::handleCompletableError)
            .subscribeOn(Schedulers.io())

    private fun handleCompletableError(e: Throwable) {
        errorHandler.reportError(e)
    }
}

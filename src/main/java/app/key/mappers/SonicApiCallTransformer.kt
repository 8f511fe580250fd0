/*
 * Wraps a Completable, Single, Flowable or Observable so that a Sonic token is ensured before the
 * upstream is subscribed, then resubscribes after a failure whenever the retry predicate allows
 * it. Because retry comes after compose, every retry runs the token step again as well. That step
 * re-reads the stored token and fetches a new one if the stored one is empty.
 */
package app.key.mappers

import app.sonicclient.SonicClient
import app.sonic.SonicRetryPredicate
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

/**
 * A transformer that makes sure a Sonic token is present for the given upstream and retries it
 * with the Sonic retry handler.
 */
class SonicApiCallTransformer<T : Any>(
    private val sonicTokenTransformerFactory: SonicTokenTransformer.Factory,
    private val sonicRetryHandler: SonicRetryPredicate,
    private val sonicClient: SonicClient
) :
    SingleTransformer<T, T>,
    FlowableTransformer<T, T>,
    ObservableTransformer<T, T>,
    CompletableTransformer {

    /**
     * Holds the token factory and the retry predicate but no SonicClient, which the transformer
     * also needs.
     */
    class Factory(
        val sonicTokenTransformerFactory: SonicTokenTransformer.Factory,
        val sonicRetryHandler: SonicRetryPredicate
    )

    /**
     * The type argument plays no part for a Completable, which emits no items.
     */
    override fun apply(upstream: Completable): CompletableSource = upstream
        .compose(ensureTokenIsPresent<Nothing>())
        .retry(sonicRetryHandler)

    override fun apply(upstream: Single<T>): SingleSource<T> = upstream
        .compose(ensureTokenIsPresent<T>())
        .retry(sonicRetryHandler)

    override fun apply(upstream: Flowable<T>): Publisher<T> = upstream
        .compose(ensureTokenIsPresent<T>())
        .retry(sonicRetryHandler)

    override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream
        .compose(ensureTokenIsPresent<T>())
        .retry(sonicRetryHandler)

    /**
     * This method's own T shadows the class T, and each call gets a new transformer bound to this
     * sonicClient.
     */
    fun <T : Any> ensureTokenIsPresent(): SonicTokenTransformer<T> =
        sonicTokenTransformerFactory.sonicTokenTransformerFor(sonicClient)
}

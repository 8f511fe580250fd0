/*
 * Delays subscription to an upstream until a Sonic token is available and has been set on the
 * SonicClient. The token is read from the TokenManager, and if it is empty a remote token is
 * fetched and stored first. Each of the four apply methods chains the upstream after that Single
 * and ignores the token value. A token failure therefore ends the stream as an error, and the
 * upstream is never subscribed.
 */
package app.key.mappers

import app.sonicclient.SonicClient
import f.a.n.v.session.TokenManager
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
 * A transformer that makes sure a Sonic token is present (the stored one, or else a newly fetched one)
 * before subscribing to the given upstream.
 */
class SonicTokenTransformer<T : Any>(
    private val loginPersistentDataSource: TokenManager,
    private val sonicClient: SonicClient
) :
    SingleTransformer<T, T>,
    FlowableTransformer<T, T>,
    ObservableTransformer<T, T>,
    CompletableTransformer {

    /**
     * Binds the TokenManager once so that transformers can be made for any SonicClient.
     */
    class Factory(private val loginPersistentDataSource: TokenManager) {
        fun <T : Any> sonicTokenTransformerFor(sonicClient: SonicClient): SonicTokenTransformer<T> =
            SonicTokenTransformer(loginPersistentDataSource, sonicClient)
    }

    override fun apply(upstream: Completable): CompletableSource = upstream.upstreamCompletable()

    override fun apply(remoteCall: Single<T>): SingleSource<T> = remoteCall.upstreamSingle()

    override fun apply(upstream: Flowable<T>): Publisher<T> = upstream.upstreamFlowable()

    override fun apply(upstream: Observable<T>): ObservableSource<T> = upstream.upstreamObservable()

    /**
     * A stored "abc" passes the filter, so no fetch happens. An empty stored value makes
     * switchIfEmpty subscribe the deferred fetch; a null token from it becomes an empty string,
     * which is stored and then set on the client.
     */
    private fun ensureSonicToken(): Single<String> = Single
        .fromCallable<String> { loginPersistentDataSource.getUserToken() }
        .filter { readToken -> readToken.isNotEmpty() }
        .switchIfEmpty(
            Single
                .defer { fetchRemoteToken() }
                .map { sonicToken -> sonicToken.token ?: "" }
                .doOnSuccess { token -> loginPersistentDataSource.storeToken(token) }
        )
        .doOnSuccess { sonicClient.sonicToken = it }

    private fun fetchRemoteToken() = sonicClient
        .getTokenSingle()

    /**
     * This function's own T shadows the class T.
     */
    private fun <T : Any> Flowable<T>.upstreamFlowable(): Publisher<T> =
        ensureSonicToken()
            .flatMapPublisher { token -> this }

    private fun Observable<T>.upstreamObservable(): ObservableSource<T> =
        ensureSonicToken()
            .flatMapObservable { token -> this }

    private fun Single<T>.upstreamSingle(): SingleSource<T> =
        ensureSonicToken().flatMap { token -> this }

    private fun Completable.upstreamCompletable(): CompletableSource =
        ensureSonicToken().flatMapCompletable { token -> this }
}

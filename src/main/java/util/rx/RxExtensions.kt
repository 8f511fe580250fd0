package util.rx

import ads.vast.common.Duration
import ads.vast.common.Result2
import ads.vast.common.RetryPolicy
import app.network.ConnectivityState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

/**
 * An observable of the single given item, the Rx counterpart of listOf.
 */
fun <T> observableOf(item: T): Observable<T> = Observable.just(item)

/**
 * Ticks 0, 1, 2 ... on the scheduler, one tick per step; the first tick comes one step after
 * subscription.
 */
fun Duration.toInterval(scheduler: Scheduler): Observable<Long> =
    Observable.interval(time.value, time.unit, scheduler)

/**
 * Each item of this stream is replaced by the latest item of other. Items arriving before other
 * has emitted anything are dropped.
 */
fun <T : Any, U : Any> Observable<T>.swapWithLatestFrom(other: ObservableSource<U>): Observable<U> =
    withLatestFrom<U, U>(other, BiFunction { _, latest -> latest })

/**
 * Null becomes [Result2.Empty], any other value a [Result2.Success] holding it.
 */
fun <T : Any> T?.toOptionalResult(): Result2<T> =
    if (this == null) Result2.Empty else Result2.Success(this)

/**
 * Emits each time the connection comes back: a change from no connection to a connection with
 * internet access. The state current at subscription is not a change, so it emits nothing.
 */
fun buildNetworkStatusRestartObservable(networkStatus: Observable<ConnectivityState>): Observable<Unit> =
    networkStatus
        .map { it is ConnectivityState.Connected && it.hasInternet }
        .distinctUntilChanged()
        .skip(1)
        .filter { connected -> connected }
        .map { Unit }

/**
 * Runs the queued jobs one at a time, in order, and emits each job's result.
 *
 * A failing job is first retried as [jobRetryPolicy] allows. If it still fails with an error that
 * [queueRetryPredicate] accepts (a lost connection), the queue waits for the next [restart] signal
 * and runs the job again. Any other error drops that job, and the queue goes on with the next one,
 * so the stream itself never fails.
 */
fun <T> Observable<Single<T>>.createRetryingStream(
    restart: Flowable<*>,
    jobRetryPolicy: RetryPolicy,
    queueRetryPredicate: (Throwable) -> Boolean
): Observable<T> =
    concatMapMaybe { job ->
        job.retryWhen(jobRetryPolicy.retryHandler())
            .retryWhen(Function { errors: Flowable<Throwable> ->
                errors.concatMap { error ->
                    if (queueRetryPredicate(error)) restart.take(1) else Flowable.error<Any>(error)
                }
            })
            .toMaybe()
            .onErrorComplete()
    }

/**
 * Sends the requests through a retrying queue; see [createRetryingStream].
 */
fun <T> enqueueWithRetries(
    requests: Observable<Single<T>>,
    restart: Flowable<*>,
    retryPolicy: RetryPolicy,
    restartPredicate: (Throwable) -> Boolean
): Observable<T> = requests.createRetryingStream(restart, retryPolicy, restartPredicate)

/**
 * Retries while the policy accepts the error and attempts remain, waiting on the policy's restart
 * stream before each new attempt. The attempt count starts again for every subscription.
 */
private fun RetryPolicy.retryHandler(): Function<Flowable<Throwable>, Publisher<*>> =
    Function { errors ->
        var attempt = 0
        errors.concatMap { error ->
            if (shouldRetry(error) && attempt < getMaxAttempts()) {
                restartStream(attempt++).take(1)
            } else {
                Flowable.error<Any>(error)
            }
        }
    }

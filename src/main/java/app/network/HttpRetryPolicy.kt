package app.network

import ads.vast.common.Duration
import ads.vast.common.RetryPolicy
import ads.vast.common.SchedulerProvider

import io.reactivex.Flowable

import timber.log.Timber

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/**
 * Custom [RetryPolicy] to define which errors are retriable and with what [Duration] to next
 * retry attempt, with increasing backoff until [MAXIMUM_DURATION].
 *
 * Some errors should be treated as unrecoverable and no retry should be attempted; network
 * connection failures (unknown host, socket timeout) are not retried.
 */
class HttpRetryPolicy(private val schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT) : RetryPolicy {

    private val maxRetries = 4

    override fun getMaxAttempts(): Int = maxRetries

    /**
     * Unknown host and socket timeout errors return false, so only other errors are retried.
     */
    override fun shouldRetry(error: Throwable): Boolean =
        error !is UnknownHostException && error !is SocketTimeoutException

    override fun restartStream(retryAttempt: Int): Flowable<*> {
        val time = Duration(1000L, TimeUnit.MILLISECONDS).time
        // The delay doubles per attempt from one second: attempts 0, 1 and 2 give 1000, 2000 and
        // 4000 ms, and attempt 3 would give 8000.
        var delay = Duration((2.0.pow(retryAttempt) * time.value).toLong(), time.unit)
        // Caps the delay at five seconds, so attempt 3 waits 5000 ms.
        if (delay > MAXIMUM_DURATION) {
            delay = MAXIMUM_DURATION
        }
        // A single timer tick fires after the delay, and the retry is logged when it fires.
        return Flowable.timer(delay.time.value, delay.time.unit, schedulerProvider.computation2())
            .doOnNext { logRetryAttempt(retryAttempt, it) }
    }

    companion object {
        private val MAXIMUM_DURATION = Duration(5000L, TimeUnit.MILLISECONDS)

        private fun logRetryAttempt(attempt: Int, tick: Long) {
            Timber.d("Retrying http request after failure; retry attempt ${attempt + 1}")
        }
    }
}

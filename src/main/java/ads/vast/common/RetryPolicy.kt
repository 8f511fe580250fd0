/*
 * Declares how many attempts to make, which errors to retry, and the Flowable that triggers each
 * restart.
 */
package ads.vast.common

interface RetryPolicy {
    fun getMaxAttempts(): Int
    fun shouldRetry(throwable: Throwable): Boolean
    fun restartStream(attempt: Int): io.reactivex.Flowable<*>
}

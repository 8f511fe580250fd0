/*
 * Single jobs pushed into a unicast subject pass through a retrying stream, and their results come
 * out as one Observable.
 */
package ads.vast.common

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.UnicastSubject
import util.rx.createRetryingStream

open class ResilientQueue<T>(restart: io.reactivex.Flowable<*>, jobRetryPolicy: RetryPolicy, queueRetryPredicate: (Throwable) -> Boolean) {

    /**
     * UnicastSubject buffers items until its single allowed observer subscribes.
     */
    val subject = UnicastSubject.create<Single<T>>()
    val resultStream: Observable<T> = subject.createRetryingStream(restart, jobRetryPolicy, queueRetryPredicate)
}

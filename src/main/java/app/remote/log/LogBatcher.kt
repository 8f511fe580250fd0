/*
 * Groups log items into RemoteLogPayload batches, closing each batch when batchSize items arrive
 * or batchTimespan elapses on the computation scheduler.
 */
package app.remote.log

import ads.vast.common.Duration
import ads.vast.common.SchedulerProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class LogBatcher(
    private val batchSize: Int,
    private val batchTimespan: Duration,
    private val schedulerProvider: SchedulerProvider = SchedulerProvider.DEFAULT) : LogBatchStage {

  /**
   * A timed window with no items yields an empty list, and the filter drops it so no empty payload
   * is sent.
   */
  override fun batch(logs: Observable<Any>) : Observable<RemoteLogPayload> =
      logs
          .buffer(
              batchTimespan.toMillis(),
              TimeUnit.MILLISECONDS,
              schedulerProvider.computation2(),
              batchSize)
          .filter { it.isNotEmpty() }
          .map(::RemoteLogPayload)
}

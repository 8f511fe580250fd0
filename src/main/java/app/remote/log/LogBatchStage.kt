/*
 * Defines one step that turns a log stream into batched payloads.
 */
package app.remote.log

import io.reactivex.Observable

interface LogBatchStage {

  fun batch(logs: Observable<Any>) : Observable<RemoteLogPayload>
}

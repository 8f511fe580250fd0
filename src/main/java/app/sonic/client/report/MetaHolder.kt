package app.sonic.client.report

import com.veltavo.sonicclient.model.SMeta
import io.reactivex.Observable

/**
 * Stores an SMeta and hands it back wrapped in Observable.
 */
interface MetaHolder {
  fun setMeta(meta: SMeta)
  fun getMeta(): Observable<SMeta>
}

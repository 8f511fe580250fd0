package app.sonic.client.report

import com.veltavo.sonicclient.model.SMeta
import io.reactivex.p_2

/**
 * Stores an SMeta and hands it back wrapped in p_2.
 */
interface MetaHolder {
  fun setMeta(meta: SMeta)
  fun getMeta(): p_2<SMeta>
}

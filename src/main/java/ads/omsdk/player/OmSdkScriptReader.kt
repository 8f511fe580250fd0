/*
 * Returns the whole omsdk_v1 raw resource as one string, decoded as UTF-8 in a single read.
 */
package ads.omsdk.player

import android.content.Context
import app.defaults.R

object OmSdkScriptReader {
  fun readOmSdkScript(context: Context): String {
    val ins = context.resources.openRawResource(R.raw.omsdk_v1)
    return ins.bufferedReader(Charsets.UTF_8).use {
      it.readText()
    }.also { ins.close() }
  }
}

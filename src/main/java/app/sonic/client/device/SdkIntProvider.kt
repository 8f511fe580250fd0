/*
 * Returns Build.VERSION.SDK_INT; ClientIdentity's default OS version source.
 */
package app.sonic.client.device

import android.os.Build

object SdkIntProvider : () -> Int {
  override fun invoke(): Int = Build.VERSION.SDK_INT
}

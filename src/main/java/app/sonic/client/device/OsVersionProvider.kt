/*
 * Returns Build.VERSION.SDK_INT; SonicDeviceInfo's default OS version source.
 */
package app.sonic.client.device

import android.os.Build

object OsVersionProvider : () -> Int {
  override fun invoke(): Int = Build.VERSION.SDK_INT
}

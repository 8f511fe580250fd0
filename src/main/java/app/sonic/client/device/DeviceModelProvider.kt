/*
 * Returns Build.MODEL; SonicDeviceInfo's default device model source.
 */
package app.sonic.client.device

import android.os.Build

object DeviceModelProvider : () -> String {
  override fun invoke(): String = Build.MODEL
}

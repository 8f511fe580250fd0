/*
 * Returns Build.MANUFACTURER; SonicDeviceInfo's default device maker source.
 */
package app.sonic.client.device

import android.os.Build

object DeviceManufacturerProvider : () -> String {
  override fun invoke(): String = Build.MANUFACTURER
}

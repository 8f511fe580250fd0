/*
 * Returns one device or app string chosen by id, as a zero-argument function. Ids 0, 1, 2 and 5
 * read Build fields each time they are called. Ids 3, 4, 6 and 7 return fixed strings. The
 * companion holds one shared instance per id.
 */
package unnamed

import android.os.Build
import kotlin.jvm.internal.Lambda

class DeviceInfoProvider(@JvmField val id: Int) : Lambda<String>(0), Function0<String> {
  override fun invoke(): String {
    // Any id outside 0 to 7 throws NullPointerException; the constructor does not check the id.
    when(id)
    {
      0 -> return Build.MANUFACTURER;
      1 -> return Build.MODEL;
      2 -> return Build.BRAND;
      3 -> return "3.0.19";
      4 -> return "1634748319";
      5 -> return Build.VERSION.RELEASE;
      6 -> return "diy";
      7 -> return "YOUR_APP_KEY";
      else -> throw NullPointerException()
    }
  }

  public companion object {
    @JvmField public val MANUFACTURER: DeviceInfoProvider = DeviceInfoProvider(0)
    @JvmField public val MODEL: DeviceInfoProvider = DeviceInfoProvider(1)
    @JvmField public val BRAND: DeviceInfoProvider = DeviceInfoProvider(2)
    @JvmField public val APP_VERSION: DeviceInfoProvider = DeviceInfoProvider(3)
    @JvmField public val BUILD_TIME: DeviceInfoProvider = DeviceInfoProvider(4)
    @JvmField public val OS_VERSION: DeviceInfoProvider = DeviceInfoProvider(5)
    @JvmField public val FLAVOR: DeviceInfoProvider = DeviceInfoProvider(6)
    @JvmField public val APP_KEY: DeviceInfoProvider = DeviceInfoProvider(7)
  }
}

/*
 * Pairs a Context with a mobile-form-factor check, defaulting to MobileFormFactor, for device-type
 * decisions.
 */
package app.device.info

import android.content.Context

class DeviceTypeProvider(
    val context: Context,
    val isMobileDevice: () -> Boolean = MobileFormFactor,
)

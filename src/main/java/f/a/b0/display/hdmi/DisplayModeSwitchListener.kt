/*
 * Requests a display mode for a window and reports one of four outcomes through a callback.
 */
package f.a.b0.display.hdmi

import android.view.Window

interface DisplayModeSwitchListener {

  fun setDisplayMode(
    hdmiMode: DisplayMode,
    targetWindow: Window,
    result: (DisplayModeResult) -> Unit)

  sealed class DisplayModeResult {
    object Unavailable : DisplayModeResult()
    object Failure : DisplayModeResult()
    object Mismatch : DisplayModeResult()
    object Success : DisplayModeResult()
  }
}

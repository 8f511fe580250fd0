/*
 * Moves the display to a mode at least as large as a requested resolution and reports the outcome
 * through a callback. setDisplayMode returns Success at once when the current mode already covers
 * the request, and Unavailable when no supported mode does. Otherwise it sets up the shared
 * DisplayService helper (the handler callback, the in-progress flag, the receiver, the display
 * listener and the window), then applies the chosen mode id. Messages on the helper's handler go
 * to modeCallback, which passes them to onDisplayModeResult.
 */
package f.a.b0.display.hdmi

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import android.view.Window
import app.display.DisplayChangeListener
import app.display.DisplayService
import app.display.DisplayModes.DisplayMode as Mode
import f.a.b0.display.hdmi.DisplayModeSwitchListener.DisplayModeResult
import app.logging.DiscoPlayerLog as PlayerLog
import java.lang.reflect.Field

internal class DisplayModeSwitcher(
  context: Context,
  private val uhdHelper: DisplayService = DisplayService(context)
) : DisplayModeSwitchListener {

  override fun setDisplayMode(
    hdmiMode: DisplayMode,
    targetWindow: Window,
    result: (DisplayModeResult) -> Unit
  ) {
    val currentMode = uhdHelper.currentMode()

    // A switch is tried only when the current mode is unknown or smaller in either dimension. For
    // example, 1920x1080 against UhdMode (3840x2160) goes on to switch, while 3840x2160 or larger
    // reports Success without a switch.
    if (currentMode == null || currentMode.width < hdmiMode.width || currentMode.height < hdmiMode.height) {
      val displayModes = uhdHelper.supportedModes()
      // Takes the first supported mode that covers both dimensions, so the order of supportedModes
      // decides the winner. A null list gives null and so Unavailable. Only the modes checked up
      // to the match are logged.
      val adequateMode = displayModes?.firstOrNull {
        PlayerLog.debug("supported HDMI mode $it")
        it.width >= hdmiMode.width && it.height >= hdmiMode.height
      }
      if (adequateMode != null) {
        PlayerLog.debug("setting HDMI displayMode $adequateMode")
        val targetModeId = when {
          else -> adequateMode.modeId
        }
        val deviceName = Build.MODEL
        when {
          else -> {
            // Captures targetModeId so that each later result is judged against the mode this call
            // asked for.
            uhdHelper.modeCallback = { displayMode ->
              onDisplayModeResult(uhdHelper, result, targetModeId, displayMode)
            }

            val modeId = targetModeId

            // callback
            uhdHelper.handler.callback = uhdHelper.modeCallback

            // 21 == Lollipop ; 22 == LollipopMr1
            if ((Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) && !uhdHelper.isModeSwitchAvailable) {
              uhdHelper.handler.sendMessage(uhdHelper.handler.obtainMessage(3, 1, 1))
            } else {
              uhdHelper.isModeSwitchAvailable

              // if new mode is set asynchronously during mode switch, just exit
              if (uhdHelper.switchInProgress.get()) {
                Log.e("c", "setPreferredDisplayModeId is already in progress! Cannot set another while it is in progress")
                uhdHelper.handler.sendMessage(uhdHelper.handler.obtainMessage(3))
              } else {
                val deviceMode = uhdHelper.currentMode()

                // if mode is unknown or already set, send the current mode and exit
                if (deviceMode == null || deviceMode.modeId == modeId) {
                  uhdHelper.handler.sendMessage(uhdHelper.handler.obtainMessage(3, 1, 1, deviceMode))
                } else {
                  // If modeId is Invalid i.e is not in the supported modeId send failure message and exit
                  val valid = uhdHelper.supportedModes().any { it.modeId == modeId }
                  if (!valid) {
                    Log.e("c", "Requested mode id not among the supported Mode Id.")
                    // Send Failure message if requested mode id is not among the supported mode
                    uhdHelper.handler.sendMessage(uhdHelper.handler.obtainMessage(3, 1, 1))
                  } else {
                    // mode switch is started
                    uhdHelper.switchInProgress.set(true)
                    uhdHelper.handler.requestedModeId = modeId

                    // The receiver and the display listener are registered before the mode is
                    // applied, so a display change caused by the switch can reach the listener.
                    uhdHelper.context.registerReceiver(uhdHelper.overlayReceiver,
                      IntentFilter("com.amazon.tv.notification.modeswitch_overlay.action.STATE_CHANGED"))
                    val displayListener = DisplayChangeListener(uhdHelper)
                    uhdHelper.displayListener = displayListener
                    uhdHelper.displayManager.registerDisplayListener(displayListener, uhdHelper.handler)
                    uhdHelper.isListening = true
                    uhdHelper.window = targetWindow
                    uhdHelper.overlayVisible = false
                    var attrs: Field? = null
                    // Uses reflection to find the field named attributesFieldName on the runtime
                    // class of the window's attributes. If the lookup throws, message 3 is posted
                    // with arg1 and arg2 set to 1, and the method returns without applying the
                    // mode.
                    try {
                      attrs = targetWindow.attributes.javaClass
                        .getDeclaredField(uhdHelper.attributesFieldName)
                    } catch (e: Exception) {
                      Log.e("c", e.localizedMessage)
                      uhdHelper.handler.sendMessage(uhdHelper.handler.obtainMessage(3, 1, 1))
                      return
                    }

                    // pre mode switch check
                    if (uhdHelper.overlayVisible) {
                      uhdHelper.overlayEnabled = false
                      val intent1 = Intent("com.amazon.tv.notification.modeswitch_overlay.action.ENABLE")
                      uhdHelper.context.sendBroadcast(intent1)
                      uhdHelper.handler.sendMessageDelayed(uhdHelper.handler.obtainMessage(5), 2000L)
                    } else {
                      uhdHelper.applyModeId(modeId, attrs)
                    }
                  }
                }
              }
            }
          }
        }
      } else {
        result(DisplayModeResult.Unavailable)
      }
    } else {
      result(DisplayModeResult.Success)
    }
  }

  companion object {
    /**
     * Failure comes only when neither the reported mode nor the device mode is known. Mismatch
     * comes when a device mode exists and differs from modeId; for example, requesting 7 while the
     * device is on 5. Everything else is Success, including a reported mode with no device mode.
     */
    private fun onDisplayModeResult(
      uhdHelper: DisplayService,
      result: (DisplayModeResult) -> Unit,
      modeId: Int,
      displayMode: Mode?
    ) {
      // compare with device display mode
      val deviceMode = uhdHelper.currentMode()

      if (displayMode == null && deviceMode == null) {
        result(DisplayModeResult.Failure)
      } else if (deviceMode != null && deviceMode.modeId != modeId) {
        result(DisplayModeResult.Mismatch)
      } else {
        result(DisplayModeResult.Success)
      }
    }
  }
}

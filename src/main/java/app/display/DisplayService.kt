package app.display

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Display
import android.view.Window
import app.display.DisplayModes.DisplayMode
import java.lang.reflect.Field
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reads the modes of the device's main display and switches a window to another one. A switch is
 * driven through [handler] (message 1: the display changed; 3: the switch is over, with the mode
 * it ended in as the message object; 5: the mode-switch overlay was turned off) and ends with the
 * handler's callback.
 */
class DisplayService(@JvmField val context: Context) {

    @JvmField
    val displayManager: DisplayManager =
        context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager

    @JvmField
    val handler = ModeSwitchHandler(this)

    /**
     * Told the mode the switch ended in, or null when it could not be read.
     */
    var modeCallback: ((DisplayMode?) -> Unit)? = null

    /**
     * Display modes can be read and requested from API 23 on.
     */
    val isModeSwitchAvailable: Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    val switchInProgress = AtomicBoolean(false)

    var displayListener: DisplayChangeListener? = null

    var isListening = false

    var window: Window? = null

    var overlayVisible = false

    var overlayEnabled = true

    /**
     * The window attribute that carries the requested mode.
     */
    val attributesFieldName = "preferredDisplayModeId"

    /**
     * A change of the mode-switch overlay makes the handler look at the display again.
     */
    val overlayReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            handler.sendMessage(handler.obtainMessage(MSG_DISPLAY_CHANGED))
        }
    }

    /**
     * The mode the main display is in, or null before API 23.
     */
    fun currentMode(): DisplayMode? {
        if (!isModeSwitchAvailable) return null
        return mainDisplay()?.mode?.let(::toDisplayMode)
    }

    /**
     * Every mode the main display supports; none before API 23.
     */
    fun supportedModes(): Array<DisplayMode> {
        if (!isModeSwitchAvailable) return emptyArray()
        return mainDisplay()?.supportedModes?.map(::toDisplayMode)?.toTypedArray() ?: emptyArray()
    }

    /**
     * Requests [modeId] for [window] through the window attribute [attrs].
     */
    fun applyModeId(modeId: Int, attrs: Field?) {
        val target = window ?: return
        val params = target.attributes
        attrs?.isAccessible = true
        attrs?.setInt(params, modeId)
        target.attributes = params
    }

    /**
     * Ends the switch: stops listening and tells the callback [mode].
     */
    internal fun finishSwitch(mode: DisplayMode?) {
        if (isListening) {
            displayListener?.let(displayManager::unregisterDisplayListener)
            context.unregisterReceiver(overlayReceiver)
            isListening = false
        }
        switchInProgress.set(false)
        handler.callback?.invoke(mode)
    }

    private fun mainDisplay(): Display? = displayManager.getDisplay(Display.DEFAULT_DISPLAY)

    private fun toDisplayMode(mode: Display.Mode) =
        DisplayMode(mode.modeId, mode.physicalWidth, mode.physicalHeight, mode.refreshRate)

    /**
     * Runs the steps of a switch on the main thread.
     */
    class ModeSwitchHandler(private val service: DisplayService) : Handler(Looper.getMainLooper()) {

        /**
         * Told the mode a switch ended in.
         */
        var callback: ((DisplayMode?) -> Unit)? = null

        /**
         * The mode the running switch asks for.
         */
        var requestedModeId: Int = -1

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_DISPLAY_CHANGED -> {
                    val mode = service.currentMode()
                    if (service.switchInProgress.get() && mode != null && mode.modeId == requestedModeId) {
                        service.finishSwitch(mode)
                    }
                }
                MSG_SWITCH_DONE -> service.finishSwitch(msg.obj as? DisplayMode)
                MSG_OVERLAY_DISABLED -> {
                    val attrs = service.window?.attributes?.javaClass
                        ?.let { runCatching { it.getDeclaredField(service.attributesFieldName) }.getOrNull() }
                    service.applyModeId(requestedModeId, attrs)
                }
            }
        }
    }

    private companion object {
        const val MSG_DISPLAY_CHANGED = 1
        const val MSG_SWITCH_DONE = 3
        const val MSG_OVERLAY_DISABLED = 5
    }
}

/*
 * Shows a dialog that asks the user to confirm turning on the player debug overlay, and explains
 * how to turn it off again. The instruction text is built when the view is created, from a
 * key-press sequence on television UI mode or from touch patterns otherwise. OK enables the
 * overlay through the shared debug view manager and closes the dialog, while Cancel only closes
 * it. The three dependencies are first resolved in onViewCreated or on a button click, so both run
 * only after the fragment is attached.
 */
package com.veltavo.debugoverlay

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import app.ads.timeline.isTelevisionUiMode
import app.debugoverlay.DebugKeyController
import app.debugoverlay.PlayerDebugViewManager
import app.debugoverlay.TouchPatternTracker
import app.di3.KoinComponentProvider
import app.di3.KoinHolder
import app.di3.PlayerScopes
import app.player.LayoutResources
import app.player.StringIds
import app.player.ViewIds
import com.newrelic.agent.android.tracing.TraceMachine
import org.koin.core.Koin

/**
 * Uses the Koin instance from KoinHolder for the context it is attached to. The three dependencies
 * below come from the shared "playerSession" scope, which is created on first access if absent, and
 * each one is resolved lazily the first time it is used. The no-argument constructor lets the system
 * re-create the dialog after a configuration change or process restore.
 */
class DebugOverlayConfirmationDialog : AppCompatDialogFragment(),
    KoinComponentProvider {

    /**
     * Lazy because requireContext throws until the fragment is attached, so the first read must
     * come after attachment.
     */
    override val koinInstance: Koin by lazy { KoinHolder.getOrCreateKoin(requireContext()) }

    private val debugOverlayManager: PlayerDebugViewManager by lazy {
        getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope).get<PlayerDebugViewManager>()
    }

    private val tvInstructionsProvider: DebugKeyController by lazy {
        getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope).get<DebugKeyController>()
    }

    private val mobileInstructionsProvider: TouchPatternTracker by lazy {
        getKoin().getOrCreateScope("playerSession", PlayerScopes.playerScope).get<TouchPatternTracker>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The enter and exit calls bracket only the inflation, so the trace records the layout
        // inflation time under this method name.
        TraceMachine.enterMethod(null, "DebugOverlayConfirmationDialog#onCreateView", null)
        val inflate = View.inflate(context, LayoutResources.dialog_debug_overlay_confirmation, container)
        TraceMachine.exitMethod()
        return inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(ViewIds.debug_overlay_ok_button).setOnClickListener { onOkClicked(it) }
        view.findViewById<Button>(ViewIds.debug_overlay_cancel_button).setOnClickListener { onCancelClicked(it) }
        // Only the provider chosen here is read, so on a given device the other lazy dependency is
        // never resolved from the scope.
        view.findViewById<TextView>(ViewIds.debug_off_instruction).text =
            if (view.context.isTelevisionUiMode()) {
                tvInstructionsProvider.generateInstructionText(view.context)
            } else {
                mobileInstructionsProvider.generateInstructionText(view.context)
            }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Starts with the shared reset line and then adds one line per key press, numbered from 1. A
     * positive duration picks the hold template with three arguments; for example, the second
     * press with duration 3 formats as step 2, its key label and 3. An empty list leaves only the
     * reset line.
     */
    private fun DebugKeyController.generateInstructionText(context: Context) = buildString {
        append(context.getString(StringIds.debug_overlay_reset_instruction))
        for ((index, keyPress) in keyPresses.withIndex()) {
            append(
                if (keyPress.duration > 0) {
                    // The duration is passed through toInt, so the hold template receives a whole
                    // number.
                    String.format(
                        context.getString(StringIds.tv_disable_step_hold_button_instruction),
                        index + 1,
                        getKeyLabel(keyPress.keyCode, context),
                        keyPress.duration.toInt()
                    )
                } else {
                    // A duration of zero or less picks the press template, which takes only the
                    // step number and the key label.
                    String.format(
                        context.getString(StringIds.tv_disable_step_press_button_instruction),
                        index + 1,
                        getKeyLabel(keyPress.keyCode, context)
                    )
                }
            )
        }
    }

    /**
     * Works like the key version, but each step shows the touch pattern's code and there is no
     * hold variant.
     */
    private fun TouchPatternTracker.generateInstructionText(context: Context) = buildString {
        append(context.getString(StringIds.debug_overlay_reset_instruction))
        // Each pattern adds one line with its step number from 1 and its int code, so three
        // patterns give steps 1 to 3.
        for ((index, event) in touchPatterns.withIndex()) {
            append(
                String.format(
                    context.getString(StringIds.mobile_disable_step_instruction),
                    index + 1,
                    event.int
                )
            )
        }
    }

    private fun onOkClicked(view: View) {
        // The overlay is enabled before dismiss, so the manager's state has changed by the time
        // the dialog closes.
        debugOverlayManager.setEnabled(true)
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        // Cancel leaves the overlay's enabled state as it was.
        dismiss()
    }
}

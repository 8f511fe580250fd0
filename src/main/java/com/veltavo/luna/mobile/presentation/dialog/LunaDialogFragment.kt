/*
 * Shows an AlertDialog built from resource ids and a cancel flag passed in its arguments Bundle.
 * It reports button presses and cancellation to a DialogResultListener, which it takes from the
 * host context on attach and drops on detach. The lazy properties read the arguments once, on
 * first use in onCreateDialog, so arguments must be set before the dialog is created. The argument
 * keys must match the ones LunaDialogActivity writes.
 */
package com.veltavo.luna.mobile.presentation.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.dialog.DialogResultListener
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
internal class LunaDialogFragment : DialogFragment(), TraceFieldInterface {

    /**
     * Set in onAttach and cleared in onDetach; the safe calls below do nothing while it is null.
     */
    var listener: DialogResultListener? = null

    /**
     * Lazy, so the value is cached after the first read and later changes to arguments are not
     * seen.
     */
    private val titleId: Int? by lazy {
        getIntArgument(arguments, "keyTitle")
    }

    private val messageId: Int? by lazy {
        getIntArgument(arguments, "keyMessage")
    }

    private val positiveButtonId: Int? by lazy {
        getIntArgument(arguments, "keyPositiveButton")
    }

    private val negativeButtonId: Int? by lazy {
        getIntArgument(arguments, "keyNegativeButton")
    }

    private val neutralButtonId: Int? by lazy {
        getIntArgument(arguments, "keyNeutralButton")
    }

    private val cancelable: Boolean by lazy {
        // A missing Bundle or a missing key both give true, so the dialog is cancelable unless
        // told otherwise.
        arguments?.getBoolean("keyIsCancelable", true) ?: true
    }

    /**
     * Returns null when the argument is absent or stored as -1.
     */
    fun getIntArgument(arguments: Bundle?, key: String): Int? {
        // A null Bundle gives a null value, which is not -1, so null is returned as well. A
        // missing key gives -1, which also maps to null.
        val value = arguments?.getInt(key, -1)
        return if (value == -1) null else value
    }

    /**
     * Builds a new click listener on each call; it ignores the dialog and the button index and
     * forwards only the kind of button.
     */
    private fun onPositiveClicked(): (DialogInterface, Int) -> Unit = { dialogInterface: DialogInterface, _: Int ->
        listener?.onPositiveClick()
    }

    private fun onNegativeClicked(): (DialogInterface, Int) -> Unit = { dialogInterface: DialogInterface, _: Int ->
        listener?.onNegativeClick()
    }

    private fun onNeutralClicked(): (DialogInterface, Int) -> Unit = { dialogInterface: DialogInterface, _: Int ->
        listener?.onNeutralClick()
    }

    override fun onAttach(context: Context) {
        // The cast throws ClassCastException when the host does not implement
        // DialogResultListener, so only such hosts can attach this fragment.
        listener = context as DialogResultListener
        super.onAttach(context)
    }

    /**
     * Cancellation comes from back or an outside touch when cancelable; button presses dismiss
     * without reaching this path.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCanceled()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val titleRes = titleId
        val messageRes = messageId
        val positiveButtonRes = positiveButtonId
        val negativeButtonRes = negativeButtonId
        val neutralButtonRes = neutralButtonId

        // Only non-null ids are applied. For example, arguments holding just keyPositiveButton
        // give a dialog with one button and no title or message.
        return AlertDialog.Builder(requireContext()).apply {
            titleRes?.also { title ->
                setTitle(title)
            }
            messageRes?.also { message ->
                setMessage(message)
            }
            positiveButtonRes?.also { positiveButton ->
                setPositiveButton(positiveButton, onPositiveClicked())
            }
            negativeButtonRes?.also { negativeButton ->
                setNegativeButton(negativeButton, onNegativeClicked())
            }
            neutralButtonRes?.also { neutralButton ->
                setNeutralButton(neutralButton, onNeutralClicked())
            }

            setCancelable(cancelable)
        }.create().apply {
            // The fragment-level flag is the one DialogFragment applies to its dialog when shown,
            // so the builder, outside-touch and fragment flags are all set from the same value.
            setCanceledOnTouchOutside(getCancelableArgument())
            this@LunaDialogFragment.setCancelable(getCancelableArgument())
        }
    }

    private fun getCancelableArgument() = cancelable

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun _nr_setTrace(trace: Trace?) {
    }
}

/*
 * Shows the send-log screen: it inflates a layout, binds three required views by hand into a
 * LinearButtonBinding, and wires the button to SendLogCloseListener. onCreate is wrapped in New
 * Relic method tracing, and onStart and onStop report to ApplicationStateMonitor so the agent sees
 * when the activity is visible. If a required view is missing, creation stops in missingID, which
 * reports the absent resource by name.
 */
package com.veltavo.tve.presentation.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding2.LinearButtonBinding
import app.settings.ui.SendLogCloseListener
import com.diy.watcher.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import androidx.appcompat.app.AppCompatActivity

@Instrumented
class SendLogActivity : AppCompatActivity(), TraceFieldInterface {

    /**
     * Set only in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LinearButtonBinding

    override fun _nr_setTrace(trace: Trace?) {
        // No per-instance trace is kept
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("SendLogActivity");
        // entered once; if the field error is thrown, onCreate runs without the trace
        while (true) {
            try {
                TraceMachine.enterMethod(null, "SendLogActivity#onCreate", null );
            } catch (e: NoSuchFieldError) {
                break
            }
            break
        }
        super.onCreate(savedInstanceState)
        val layout: View = layoutInflater.inflate(R.layout.send_log_layout, null, false)
        // Holds the ID of the view currently being looked up, so that a failed lookup can report
        // which view was missing.
        var rid: Int = 0
        binding = layout.findViewById<TextView>(
            R.id.error_message.also {
                rid = it
            }
        ).let { errorMessage ->
            if (errorMessage == null) return missingID(layout, rid)
            val rootLayout = layout as LinearLayout
            layout.findViewById<TextView>(
                R.id.error_title.also {
                    rid = it
                }
            ).let { errorTitle ->
                if (errorTitle == null) return missingID(layout, rid)
                layout.findViewById<Button>(
                    R.id.retry_button.also {
                        rid = it
                    }
                ).let { retryButton ->
                    if (retryButton == null) return missingID(layout, rid)
                    // The root LinearLayout fills both the first and the third constructor slots.
                    LinearButtonBinding(
                        rootLayout, errorMessage, rootLayout, errorTitle, retryButton
                    )
                }
            }
        }
        setContentView(binding.rootLayout)

        binding.actionButton.setOnClickListener(SendLogCloseListener(this))
        TraceMachine.exitMethod();
    }

    /**
     * Returns Nothing, so return missingID(...) compiles inside the let blocks and ends onCreate
     * by throwing; a missing retry_button, for example, is reported by its full resource name.
     */
    private fun missingID(layout: View, rid: Int): Nothing {
        val resourceName: String = layout.getResources().getResourceName(rid)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }
    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }
}

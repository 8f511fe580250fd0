/*
 * Launches LunaWebAuthActivity for a result as soon as it is created, then turns that result into
 * a DialogResult published through EuPortabilityViewModel. It finishes when the view model's
 * completed LiveData emits, so its lifetime depends on that emission. onCreate is wrapped in New
 * Relic tracing, and onStart and onStop report to New Relic's application state monitor.
 */
package com.veltavo.luna.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ads.timeline.getKoinContext
import app.di.modules5.AppKoinComponent
import app.subscription.model.DialogResult
import app.luna.page.EuPortabilityViewModel
import app.luna.page.PageLoadState
import app.luna.page.ResultState
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin

@Instrumented
internal class EUPortabilityLauncher : AppCompatActivity(), AppKoinComponent, TraceFieldInterface {

    private val viewModel: EuPortabilityViewModel by viewModel()

    override fun getKoin(): Koin = getKoinContext(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // 101 is the request code used in onCreate; results for any other code fall through to
            // super only.
            101 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val pageLoadState =
                            data?.getSerializableExtra("COMPLETION_STATUS") as? PageLoadState
                        // On RESULT_OK, a Loading state publishes WebError and a Success state
                        // publishes UserConfirmed. A missing or other state publishes nothing, and
                        // so do result codes other than OK and CANCELED.
                        when (pageLoadState) {
                            is PageLoadState.Loading -> {
                                viewModel.publishState(DialogResult.WebError)
                            }
                            is PageLoadState.Success -> {
                                viewModel.publishState(DialogResult.UserConfirmed)
                            }
                            else -> {}
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        viewModel.publishState(DialogResult.UserCancelled)
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opens the trace for onCreate; exitMethod at the end of the method closes it.
        TraceMachine.startTracing("EUPortabilityLauncher")
        TraceMachine.enterMethod(null, "EUPortabilityLauncher#onCreate", null)
        super.onCreate(savedInstanceState)
        val intent = Intent(this, LunaWebAuthActivity::class.java)
        intent.putExtra("LAUNCH_MODE", ResultState.Failure)
        intent.putExtra(
            "SHOULD_CLIENT_HANDLE_ERROR",
            false
        )
        // The casts pick the String overload, so both keys are present in the extras with null
        // values.
        intent.putExtra("AUTH_REQUEST_USERNAME", null as String?)
        intent.putExtra("AUTH_REQUEST_PASSWORD", null as String?)

        // Must use the same 101 that onActivityResult checks, or the result is ignored.
        startActivityForResult(intent, 101)
        // The emitted value is ignored: any emission finishes the activity. The observer is bound
        // to this activity's lifecycle.
        viewModel.completed.observe(this) { onLaunchCompleted() }
        TraceMachine.exitMethod()

    }

    override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

    private fun onLaunchCompleted() {
        finish()
    }

    override fun _nr_setTrace(trace: Trace?) {
    }

}

/*
 * TV variant of the web page screen: a FragmentActivity with its own layout and no action bar,
 * toolbar colours or config. It gives WebViewController a title callback that does nothing. Like
 * the phone screen, onCreate runs inside a New Relic trace, and start and stop are reported to
 * ApplicationStateMonitor.
 */
package com.veltavo.utils.url.webview

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.core.player.R
import url.opener.webview.WebViewController
import url.opener.webview.WebViewIntentHelper
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

@Instrumented
class WebViewActivityTv : FragmentActivity(R.layout.external_page_webview_activity_tv), TraceFieldInterface {

    private val presenter: WebViewController = WebViewController(
        this,
        WebViewIntentHelper()
    )

    override fun _nr_setTrace(trace: Trace?) {
        // No per-instance trace is kept
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The trace opened here is closed by exitMethod at the end of onCreate, so the setup
        // between them is timed as one method.
        TraceMachine.startTracing("WebViewActivityTv")
        try {
            TraceMachine.enterMethod(null, "WebViewActivityTv#onCreate", null)
        } catch (e: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "WebViewActivityTv#onCreate", null)
        }
        super.onCreate(savedInstanceState)
        // Titles reported by the controller are dropped, since this activity sets up no action bar
        // to show them.
        presenter.setupWebView {}
        TraceMachine.exitMethod()
    }

    public override fun onStart() {
        super.onStart()
        ApplicationStateMonitor.getInstance()
            .activityStarted()
    }

    public override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance()
            .activityStopped()
    }
}

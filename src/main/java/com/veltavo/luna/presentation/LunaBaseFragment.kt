/*
 * Base fragment that resolves dependencies from the shared Koin context and implements the New
 * Relic trace hook as a no-op.
 */
package com.veltavo.luna.presentation

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.ads.timeline.getKoinContext
import app.di.modules5.AppKoinComponent
import app.subscription.model.NavBarViewModel
import app.luna.modal.BaseActivity
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
abstract class LunaBaseFragment : Fragment(), AppKoinComponent, TraceFieldInterface {

    /**
     * Resolved from Koin's root scope on first access, with no qualifier or parameters.
     */
    private val navBarViewModel: NavBarViewModel by lazy {
        getKoin().rootScope.get(NavBarViewModel::class, null, null)
    }

    override fun getKoin() = getKoinContext()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val isLunaActivity = activity is BaseActivity
    }

    /**
     * Empty, so a trace handed in by the instrumentation is ignored.
     */
    override fun _nr_setTrace(trace: Trace?) {}

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}

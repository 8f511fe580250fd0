/*
 * Hosts a web page screen whose look comes from a UrlOpenerConfig passed in the launching intent.
 * onCreate reads the config, installs the layout's toolbar as the action bar, applies optional
 * toolbar and status bar colours, then hands page setup to WebViewController, which reports page
 * titles back through setActionBarTitle. The up button closes the activity, and start and stop are
 * reported to New Relic's ApplicationStateMonitor.
 */
package com.veltavo.utils.url.webview

import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.ads.timeline.getColorOrNull
import app.core.player.R
import url.opener.UrlOpenerConfig
import url.opener.webview.WebViewController
import url.opener.webview.WebViewIntentHelper
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import com.newrelic.agent.android.tracing.TraceMachine

@Instrumented
class WebViewActivity : AppCompatActivity(R.layout.external_page_webview_activity), TraceFieldInterface {

    private val intentHelper = WebViewIntentHelper()

    private val presenter: WebViewController = WebViewController(
        this,
        intentHelper
    )

    private var pluginConfig: UrlOpenerConfig? = null

    /**
     * Resolved on first use; the layout given to the constructor is attached during
     * super.onCreate, so it must first be read after that call.
     */
    private val toolbar: Toolbar? by lazy { findViewById<Toolbar>(R.id.player_external_page_toolbar) }

    override fun _nr_setTrace(trace: Trace?) {
        // No per-instance trace is kept
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        TraceMachine.startTracing("WebViewActivity")
        try {
            TraceMachine.enterMethod(null, "WebViewActivity#onCreate", null)
        } catch (e: NoSuchFieldError) {
            TraceMachine.enterMethod(null, "WebViewActivity#onCreate", null)
        }
        super.onCreate(savedInstanceState)

        // Stays null when the intent or extra is missing; every later use tolerates null, leaving
        // default colours and a hidden title.
        pluginConfig = intent?.run { getParcelableExtra<UrlOpenerConfig>("AD_CLICK_PLUGIN_CONFIG") }

        toolbar?.let {
            setSupportActionBar(it)
        }
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // The title stays hidden until setActionBarTitle finds a config with externalPageShowTitle set.
            setDisplayShowTitleEnabled(false)
        }
        // Only a non-null colour from getColorOrNull recolours the toolbar.
        getColorOrNull(pluginConfig?.externalPageToolbarColor)?.run {
            toolbar?.setBackgroundColor(this)
        }
        getColorOrNull(pluginConfig?.externalPageNavigationBarColor)?.run {
            // A status bar colour shows only when the window draws its own system bar backgrounds
            // and the status bar is not translucent, hence both flag changes first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = this
        }

        // The controller calls this lambda with a page title, which goes to the static helper
        // along with this activity.
        presenter.setupWebView { setActionBarTitle(this, it) }
        TraceMachine.exitMethod()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation closes the screen; super still runs afterward and its result is
            // returned.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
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

    private companion object {
        fun setActionBarTitle(activity: WebViewActivity, title: String) {
            activity.supportActionBar?.apply {
                this.title = title
                // Without a config the title is set but stays hidden.
                activity.pluginConfig?.run { setDisplayShowTitleEnabled(externalPageShowTitle) }
            }
        }
    }
}

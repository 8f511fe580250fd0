/*
 * Wires the activity's WebView to a PageLoadWebViewClient that shows the progress bar while
 * loading and hides it on load or error, then loads the URL read from the activity intent.
 */
package url.opener.webview

import android.app.Activity
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.core.view.isVisible
import app.player.ViewIds

internal class WebViewController(private val activity: Activity, private val webViewIntent: WebViewIntentHelper) {

    /**
     * Views are looked up once on first use, so setupWebView must run after the content view is
     * set; a missing view is null and skipped.
     */
    private val webViewLazy = lazy {
        activity.findViewById<WebView>(ViewIds.player_external_page_webview)
    }

    private val progressBarLazy = lazy {
        activity.findViewById<ProgressBar>(ViewIds.player_external_page_progress)
    }

    fun setupWebView(onPageLoaded: (String) -> Unit = EmptyStringCallback) {
        webViewLazy.value?.apply {
            settings.javaScriptEnabled = true
            webViewClient = PageLoadWebViewClient(
                onInitialLoad = { progressBarLazy.value?.isVisible = true },
                onPageLoaded = { title ->
                    progressBarLazy.value?.isVisible = false
                    onPageLoaded(title)
                },
                onError = { progressBarLazy.value?.isVisible = false }
            )
        }

        val urlPath = webViewIntent.getUrlToLoad(activity)
        // Without a URL extra, the WebView is configured but loads nothing.
        if (urlPath != null) {
            webViewLazy.value?.loadUrl(urlPath)
        }
    }
}

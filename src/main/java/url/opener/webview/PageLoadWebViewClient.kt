package url.opener.webview

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Reports the page load to the caller: onInitialLoad when the first page starts loading,
 * onPageLoaded with the page title when a page finishes, and onError when the main frame fails.
 */
internal class PageLoadWebViewClient(
    private val onInitialLoad: () -> Unit,
    private val onPageLoaded: (String) -> Unit,
    private val onError: () -> Unit
) : WebViewClient() {

    private var loadStarted = false

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (!loadStarted) {
            loadStarted = true
            onInitialLoad()
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        onPageLoaded(view.title.orEmpty())
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        if (request.isForMainFrame) {
            onError()
        }
    }
}

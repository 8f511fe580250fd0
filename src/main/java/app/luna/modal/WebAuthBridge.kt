/*
 * Exposes auth callbacks to JavaScript in a WebView and forwards each call to the AuthCallback
 * handler.
 */
package app.luna.modal

import android.webkit.JavascriptInterface

internal class WebAuthBridge(private val handler: AuthCallback) {

    /**
     * WebView calls JavascriptInterface methods on a background thread, so the handler callbacks
     * do not run on the main thread.
     */
    @JavascriptInterface
    fun completedWithSuccess(token: String) {
        handler.onSuccess(token)
    }

    @JavascriptInterface
    fun completedWithError(errorType: String) {
        handler.onError(errorType)
    }

    @JavascriptInterface
    fun onSetTokenRequired(hint: String) {
        handler.onTokenRequired()
    }

    @JavascriptInterface
    fun onRedirect(linkId: String) {
        // the message is built but not used
        "onRedirect $linkId"
        handler.onRedirect(linkId)
    }
}

/*
 * Runs a web login page in a WebView and links it to the LunaAuthViewModel it shares with the
 * activity. Calls from page script arrive through the JavaScript bridge, are posted to the
 * fragment's handler and are forwarded to the view model. The view model's LiveData then drives
 * the spinner, the error dialog, token injection and the final result. Token data goes out as a
 * JavaScript call string stored in tokenScript, and that string runs only while the page is on the
 * auth origin. Completion, client errors and the dialog's finish choice all end in
 * finishWithStatus.
 */
package com.veltavo.luna.presentation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.ViewModelStoreOwner
import app.luna.LayoutResourceIds
import app.luna.UiStrings
import app.luna.ViewIds
import app.collection.component.ClickAction
import app.collection.component.ItemKind
import app.collection.component.PageLoadRequest
import app.luna.modal.AuthCallback
import app.luna.modal.WebAuthBridge
import app.dialog.DialogBuilder
import app.luna.feature.NavBarFeature
import app.luna.page.LunaAuthViewModel
import app.luna.page.PageLoadState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Hosts the web login page, passes tokens between the page and the app and reports
 * the completion status back to the hosting activity.
 */
class LunaWebAuthFragment : LunaBaseFragment(), AuthCallback {

    /**
     * Supplies the owning activity as the view-model store, so this fragment shares the view model
     * with the activity. A host that is not a ViewModelStoreOwner throws TypeCastException when
     * the view model is first resolved.
     */
    private val activityOwnerProvider: Function0<ViewModelStoreOwner> =
            { activity as? ViewModelStoreOwner ?: throw TypeCastException("null cannot be cast to non-null type androidx.lifecycle.ViewModelStoreOwner") }

    private val viewModel: LunaAuthViewModel by sharedViewModel(from = activityOwnerProvider)
    private val dialogBuilder: DialogBuilder by inject()

    /**
     * Created without an explicit Looper, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    private val handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(LayoutResourceIds.luna_web_auth_view, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Non-null here because onActivityCreated runs after onCreateView has returned the
        // inflated layout.
        val webView = view!!.findViewById<WebView>(ViewIds.loginWebView)
        webView.settings.run {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        webView.webViewClient = webViewClient
        // Exposes the bridge to page script as window.Android, and the bridge receives this
        // fragment as its AuthCallback.
        webView.addJavascriptInterface(WebAuthBridge(this), "Android")
        // Loaded only after the client and the interface are set, so the first page already has
        // both.
        webView.loadUrl(viewModel.authPath)

        // True shows the spinner and hides the WebView, and false does the reverse.
        viewModel.loginState.observe(viewLifecycleOwner) {
            updateProgressVisibility(it)
        }

        viewModel.pageState.observe(viewLifecycleOwner) {
            onCompletionStatus(it)
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) {
            showWebErrorDialog(it)
        }

        // Any auth error text ends the screen with CompletionClientError carrying that text.
        viewModel.authErrorMessage.observe(viewLifecycleOwner) {
            onErrorTypeChanged(it)
        }

        // tokenScript carries the script built in sendTokenDataToWebView. Each new
        // value is run in the page.
        viewModel.tokenScript.observe(viewLifecycleOwner) {
            injectTokenData(it)
        }
    }

    private fun injectTokenData(tokenData: String) {
        val webView = view!!.findViewById<WebView>(ViewIds.loginWebView)
        // Ensure WebView is attached and running on a UI thread
        webView.post {
            evaluateTokenScript(webView, tokenData)
        }
    }

    private fun evaluateTokenScript(webView: WebView, tokenData: String) {
        // Checked when the posted task runs, because the page may have navigated since the script
        // was produced. On a null URL or another origin the script is dropped, not queued.
        if (isAuthPageOrigin(webView.url)) {
            webView.evaluateJavascript(tokenData, null)
        }
    }

    private fun isAuthPageOrigin(url: String?): Boolean {
        if (url == null) return false
        val current = Uri.parse(url)
        val auth = Uri.parse(viewModel.authPath)
        return current.scheme != null &&
                current.scheme.equals(auth.scheme, ignoreCase = true) &&
                current.host != null &&
                current.host.equals(auth.host, ignoreCase = true) &&
                current.port == auth.port
    }

    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            when {
                // A finished URL that Patterns.WEB_URL rejects, such as a custom scheme, is
                // reported with the URL as its error text. Matching URLs do nothing.
                !Patterns.WEB_URL.matcher(url).matches() -> viewModel.reportError(url)
            }
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, response: WebResourceResponse?) {
            "onReceivedHttpError ${response?.reasonPhrase}"
            // Reports the last path segment, or an empty string when the request or URL is null,
            // together with the reason phrase.
            viewModel.reportErrorForPath(request?.url?.lastPathSegment ?: "", response?.reasonPhrase ?: "")

        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            "onReceivedError ${error?.description}"
            // Handled the same way for load failures. A null error becomes the text "null" because
            // toString is called on the nullable description.
            viewModel.reportErrorForPath(request?.url?.lastPathSegment ?: "", error?.description.toString())
        }

        override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
            // Answers the challenge with the user token and refresh token as the credentials, but
            // only when hasRequiredTokens is true and a handler was given.
            if (viewModel.hasRequiredTokens && handler != null) {
                handler.proceed(viewModel.userToken, viewModel.refreshToken)
            }
            super.onReceivedHttpAuthRequest(view, handler, host, realm)
        }
    }

    private fun updateProgressVisibility(show: Boolean) {
        // The spinner and the WebView always get opposite visibility.
        view!!.findViewById<View>(ViewIds.progressSpinner).visibility =  if (show) View.VISIBLE else View.GONE
        view!!.findViewById<View>(ViewIds.loginWebView).visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun onCompletionStatus(pageState: PageLoadState) {
        finishWithStatus(pageState)
    }

    private fun showWebErrorDialog(message: String) {
        // Request code 1 is the value onActivityResult checks. The dialog cannot be cancelled, so
        // it closes only through one of its two buttons.
        dialogBuilder.show(
                host = DialogBuilder.Host.FragmentHost(this),
                requestCode = 1,
                titleRes = UiStrings.web_error_dialog_title,
                messageRes = UiStrings.web_error_dialog_message,
                positiveButtonRes = UiStrings.retry,
                negativeButtonRes = UiStrings.close,
                cancelable = false
        )
    }

    private fun onErrorTypeChanged(errorType: String) {
        finishWithStatus(PageLoadState.CompletionClientError(errorType))
    }

    /**
     * Every outcome is sent as RESULT_OK, and the caller tells outcomes apart by the
     * COMPLETION_STATUS extra. If the fragment is detached, activity is null and nothing is sent.
     */
    private fun finishWithStatus(pageState: PageLoadState) {
        val resultIntent = Intent().apply {
            putExtra("COMPLETION_STATUS", pageState)
        }
        activity?.apply {
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // A keyResult of 0 reloads the auth page, and 1 finishes with Success. A missing extra
            // gives -1, and -1 or any other value does nothing.
            val result = data!!.getIntExtra("keyResult", -1)
            when (result) {
                0 -> view!!.findViewById<WebView>(ViewIds.loginWebView).loadUrl(viewModel.authPath)
                1 -> finishWithStatus(PageLoadState.Success)
            }
        }
    }

    // Each callback is posted to [handler] so it runs on the thread that created the fragment.
    override fun onSuccess(token: String) {
        handler.post { saveToken(token) }
    }

    override fun onRedirect(linkId: String) {
        handler.post { submitLinkAlias(linkId) }
    }

    override fun onTokenRequired() {
        handler.post { sendTokenDataToWebView() }
    }

    override fun onError(errorMessage: String?) {
        handler.post { reportError(errorMessage!!) }
    }

    private fun reportError(errorType: String) {
        viewModel.reportError(errorType)
    }

    private fun submitLinkAlias(alias: String) {
        with(NavBarFeature) {
            // The alias becomes the target page, with CloseClick as the context and ALIAS as the
            // hook type. The with block brings NavBarFeature's members into scope for this call.
            viewModel.navigationFeature.navigateToPage(PageLoadRequest(targetPage = alias, pageLoadRequestContext = ClickAction.CloseClick, pageLoadedHookType = ItemKind.ALIAS))
        }
    }

    private fun saveToken(token: String) {
        viewModel.updateTokenForValidAlias(token)
    }

    private fun sendTokenDataToWebView() {
        viewModel.errorSuppressed = true
        viewModel.showLoadingProgress(false)

        // The user token is always present and quoted. The refresh token is added only when it is
        // not blank. For example, userToken abc with a null refresh token gives 'abc', and with
        // refresh token r'1 gives 'abc', 'r\'1'. A null user token becomes 'null' through
        // toString.
        val argumentList = listOf(
                "'${escapeJsString(viewModel.userToken)}'",
                viewModel.refreshToken.takeUnless { it.isNullOrBlank() }?.let { "'${escapeJsString(it)}'" })
                .filterNotNull().joinToString(", ")

        val jsFunction = String.format("javascript: window.embed__setTokenData(%s);", argumentList)
        // The script reaches the page through tokenScript, whose observer runs it only on the
        // auth origin.
        viewModel.updateTokenScript(jsFunction)
    }

    private fun escapeJsString(value: String?): String {
        val sb = StringBuilder()
        for (c in value.toString()) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '"' -> sb.append("\\\"")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> if (c < ' ') sb.append(String.format("\\u%04x", c.toInt())) else sb.append(c)
            }
        }
        return sb.toString()
    }
}

/*
 * Runs the Arkose challenge in a WebView showing a bundled asset page and turns the outcome into
 * an activity result. onViewCreated registers view-model observers, sets up the WebView with a
 * JavaScript bridge, then emits the page URL that the observer loads. The page reads the key and
 * client id through the bridge and reports tokens, cancellation and visibility, and each report is
 * posted to the handler's thread. Tokens go to the view model's callback or to the token event,
 * which finishes with result 1000; errors finish with 3000 and cancellation with 2000.
 */
package com.veltavo.luna.presentation.arkose

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.Keep
import app.luna.LayoutResourceIds
import app.luna.ViewIds
import app.luna.modal.arkose.ArkoseBackCallback
import app.luna.modal.arkose.ArkoseViewModel
import app.luna.modal.arkose.ArkoseWebViewClient
import com.veltavo.luna.presentation.LunaBaseFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LunaArkoseFragment : LunaBaseFragment() {
    internal val viewModel: ArkoseViewModel by lazy { getViewModel(ArkoseViewModel::class, null, null) }

    interface ArkoseCallback {
        fun onToken(token: String)
        fun onError(error: String)
        fun onCancel()
    }

    /**
     * Created with the looper of the constructing thread; JavaScript interface calls arrive on
     * another thread, so view and result work is posted here.
     */
    private val handler = Handler()

    var publicKey: String? = null
    var clientId: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            LayoutResourceIds.fragment_arkose,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        // The activity sets the key and client id after its layout made this view, so they are
        // handed on here, before the page loads.
        // A null key keeps whatever key the view model already holds.
        publicKey?.let { viewModel.publicKey = it }
        // The page reads the client id back through getClientId.
        viewModel.clientId = clientId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to this fragment's view lifecycle, so the back callback is only active while it is
        // started.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, ArkoseBackCallback(this))
        viewModel.run {
            pageUrlEvents.observe(viewLifecycleOwner, { loadUrl(it) })
            tokenResultEvents.observe(viewLifecycleOwner, { finishWithToken(it) })
            errorResultEvents.observe(viewLifecycleOwner, { finishWithError(it) })
        }
        // The !! throws if the inflated layout has no WebView with this id.
        view?.findViewById<WebView>(ViewIds.webview)!!.run {
            webViewClient = ArkoseWebViewClient(this@LunaArkoseFragment)
            with(settings) {
                loadsImagesAutomatically = true
                javaScriptEnabled = true
                // Fixed at 100 percent so the system font size does not rescale the page.
                setTextZoom(100)
            }
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            // The page sees WebCallback as a global object named android.
            addJavascriptInterface(WebCallback(), "android")
        }
        viewModel.run {
            // A config flag picks the asset page, and the observer registered above loads it.
            pageUrlEvents.setValue(
                if (configStore.isForceArkoseChallenge()) "file:///android_asset/arkose-always-show.html"
                else "file:///android_asset/arkose.html"
            )
        }
    }

    @Suppress("unused") // Accessed from JS
    inner class WebCallback {
        @Keep
        @JavascriptInterface
        fun returnToken(token: String?) {
            handler.post { onTokenReturned(token) }
        }

        @Keep
        @JavascriptInterface
        fun cancelled() {
            handler.post { onCancelled() }
        }

        @Keep
        @JavascriptInterface
        fun setVisibility(isVisible: Boolean) {
            handler.post { onVisibilityChanged(isVisible) }
        }

        /**
         * Runs synchronously on the bridge thread; a missing key is returned as an empty string
         * rather than null.
         */
        @Keep
        @JavascriptInterface
        fun getKey(): String = viewModel.publicKey ?: ""

        @Keep
        @JavascriptInterface
        fun getClientId(): String = viewModel.clientId ?: ""

    }

    /**
     * A null token is ignored and nothing finishes.
     */
    private fun onTokenReturned(token: String?) {
        if (token != null) {
            // Without a registered callback the token goes out through the result event
            viewModel.callback?.onToken(token) ?: viewModel.tokenResultEvents.postValue(token)
        }
    }

    private fun loadUrl(url: String) {
        // Does nothing once the fragment no longer has a view.
        view?.findViewById<WebView>(ViewIds.webview)?.run {
            loadUrl(url)
        }
    }

    private fun onVisibilityChanged(visibility: Boolean) {
        view?.findViewById<WebView>(ViewIds.webview)?.run {
            this.visibility = if (visibility) View.VISIBLE else View.GONE
        }
    }

    /**
     * Result code 1000 marks success, and the token is returned in the extra_token extra.
     */
    private fun finishWithToken(token: String) {
        activity?.setResult(
            1000,
            Intent().apply {
                putExtra("extra_token", token)
            }
        )
        activity?.finish()
    }

    /**
     * Only reached from the error event observer; uses result code 3000.
     */
    private fun finishWithError(error: String) {
        activity?.setResult(
            3000,
            Intent().apply {
                putExtra("extra_error", error)
            }
        )
        activity?.finish()
    }

    private fun onCancelled() {
        cancelAndFinish()
    }

    /**
     * Also callable from outside the fragment; it notifies any registered callback, then finishes
     * with result code 2000 and no data.
     */
    fun cancelAndFinish() {
        viewModel.callback?.onCancel()
        activity?.setResult(2000)
        activity?.finish()
    }
}

package app.luna.modal.arkose

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.veltavo.luna.presentation.arkose.LunaArkoseFragment

/*
Forwards page loading errors of the Arkose fragment to its view model
 */
class ArkoseWebViewClient(private val arkoseFragment: LunaArkoseFragment) : WebViewClient() {
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
        super.onReceivedError(view, request, e)
        // Sent as "code description". A null error gives the literal text "null null".
        arkoseFragment.viewModel.deliverError(
            "${e?.errorCode} ${e?.description}"
        )
    }

    override fun onReceivedHttpError(view: WebView?,request: WebResourceRequest?, response: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, response)
        // A response without a reason phrase passes null, which deliverError ignores.
        arkoseFragment.viewModel.deliverError(response?.reasonPhrase)
    }
}

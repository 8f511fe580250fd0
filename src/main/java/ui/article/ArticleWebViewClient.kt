/*
 * Serves as the WebViewClient for an ArticleWidget. It pushes each finished page URL into the
 * widget's htmlSubject and sends mailto links to an ACTION_SEND intent instead of loading them in
 * the WebView.
 */
package ui.article

import android.content.Intent
import android.net.MailTo
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.veltavo.tve.ui.components.views.article.ArticleWidget

/**
 * Override onPageFinished so subscribers know page is done loading
 */
class ArticleWebViewClient(private val articleWidget: ArticleWidget) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        articleWidget.htmlSubject.onNext(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request gives the string "null", which is not a mailto URL, so it falls through
        // to the default handling.
        val url = request?.url.toString()
        if (MailTo.isMailTo(url)) {
            val mailTo = MailTo.parse(url)
            val context = articleWidget.context
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
                putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
                // CC is an array only when the mailto carries one; otherwise the extra is null.
                putExtra(Intent.EXTRA_CC, mailTo.cc?.let { arrayOf(it) })
                putExtra(Intent.EXTRA_TEXT, mailTo.body)
                context.startActivity(this)
            }
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}

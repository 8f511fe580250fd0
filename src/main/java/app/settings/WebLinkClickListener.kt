/*
 * On click, opens the partner's SSO URL in WebViewActivity and uses the app name as the title and
 * alias.
 */
package app.settings

import android.content.Intent
import android.view.View
import com.veltavo.utils.url.webview.WebViewActivity
import com.diy.watcher.R

class WebLinkClickListener constructor(private val viewModel: PartnerViewModel) : View.OnClickListener {
    override fun onClick(view: View) {
        // Clicks do nothing until PartnerAttributeConsumer has matched an affiliate and set
        // ssoUrl.
        if (viewModel.isPartnerEnabled) {
            val intent = Intent(view.context, WebViewActivity::class.java)
            // Uses the same extra keys as UrlOpenObserver.
            intent.putExtra("url_extra", viewModel.ssoUrl)
            intent.putExtra("title", view.context.getString(R.string.app_name))
            intent.putExtra("alias", view.context.getString(R.string.app_name))
            view.context.startActivity(intent)
        }
    }
}

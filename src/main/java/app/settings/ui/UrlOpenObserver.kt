/*
 * Opens each LinkDraft in WebViewActivity with its URL, title and alias, and passes the About
 * route as the referring screen name.
 */
package app.settings.ui

import android.content.Intent
import app.analytics.events.ScreenName
import app.links.model.LinkDraft
import com.veltavo.tve.presentation.activities.AboutActivity
import com.veltavo.utils.url.webview.WebViewActivity
import androidx.lifecycle.Observer

class UrlOpenObserver<T>(private val activity: AboutActivity) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // A null or non-LinkDraft value makes this cast throw.
        val linkDraft = t as LinkDraft
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("url_extra", linkDraft.url)
        intent.putExtra("title", linkDraft.title)
        intent.putExtra("alias", linkDraft.alias)
        // WebLinkClickListener does not add this extra, so only this path names a referring
        // screen.
        intent.putExtra("referringScreenName", ScreenName.ABOUT.route)
        activity.startActivity(intent)
    }
}

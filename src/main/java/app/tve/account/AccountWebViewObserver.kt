/*
 * Opens WebViewActivity for each LinkDraft received, passing its url, title and alias as extras
 * plus the account screen as the referring screen name; any other value, including null, throws at
 * the cast.
 */
package app.tve.account

import android.content.Intent
import androidx.lifecycle.Observer
import app.analytics.events.ScreenName
import app.links.model.LinkDraft
import com.veltavo.utils.url.webview.WebViewActivity
import com.veltavo.tve.presentation.fragments.AccountFragment

class AccountWebViewObserver(private val accountFragment: AccountFragment) : Observer<Any?> {

    override fun onChanged(url: Any?) {
        val mUrl = url as LinkDraft
        val intent = Intent(accountFragment.activity, WebViewActivity::class.java)
        intent.putExtra("url_extra", mUrl.url)
        intent.putExtra("title", mUrl.title)
        intent.putExtra("alias", mUrl.alias)
        intent.putExtra("referringScreenName", ScreenName.ACCOUNT.route)
        accountFragment.startActivity(intent)
    }
}

/*
 * Launches the TV or phone web view activity, passing the URL and the config as extras under the
 * keys declared alongside WebViewIntentHelper.
 */
package url.opener.webview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ads.timeline.isTelevisionUiMode
import com.veltavo.utils.url.webview.WebViewActivity
import com.veltavo.utils.url.webview.WebViewActivityTv
import url.opener.UrlOpenerConfig

class WebViewStarter(
    private val config: UrlOpenerConfig,
    private val webViewIntent: WebViewIntentHelper
) {
    fun startWebView(activity: Activity, url: String) {
        // The TV variant is chosen only when isTelevisionUiMode reports true.
        val activityToOpen = if (activity.isTelevisionUiMode()) WebViewActivityTv::class.java else WebViewActivity::class.java
        val webViewActivityIntent = Intent(activity, activityToOpen)
        val bundle = Bundle().apply {
            putString(URL_TO_LOAD, url)
            putParcelable(AD_CLICK_PLUGIN_CONFIG, config)
        }
        webViewActivityIntent.putExtras(bundle)
        activity.startActivity(webViewActivityIntent)
    }
}

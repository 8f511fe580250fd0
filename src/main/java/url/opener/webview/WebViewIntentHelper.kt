package url.opener.webview

import android.app.Activity

const val URL_TO_LOAD = "URL_TO_LOAD"
const val AD_CLICK_PLUGIN_CONFIG = "AD_CLICK_PLUGIN_CONFIG"

class WebViewIntentHelper {

    /**
     * The URL_TO_LOAD extra, or the "url_extra" that the app's link screens (about, account,
     * partner logo) put; null when the activity has no intent or neither extra.
     */
    fun getUrlToLoad(activity: Activity): String? {
        return activity.intent?.getStringExtra(URL_TO_LOAD) ?: activity.intent?.getStringExtra("url_extra")
    }
}

package url.opener.webview

import android.app.Activity

const val URL_TO_LOAD = "URL_TO_LOAD"
const val AD_CLICK_PLUGIN_CONFIG = "AD_CLICK_PLUGIN_CONFIG"

class WebViewIntentHelper {

    /**
     * Null when the activity has no intent or no URL_TO_LOAD extra.
     */
    fun getUrlToLoad(activity: Activity): String? {
        return activity.intent?.getStringExtra(URL_TO_LOAD)
    }
}

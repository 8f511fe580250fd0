/*
 * Opens a URL in a custom tab built from the shared config, with the in-app web view as fallback.
 * create builds and starts the intent, then checks whether a single TV stub package is the only
 * handler and, if so, also opens the web view. If no activity resolves at all, the web view
 * starter opens the page instead. Every path returns PlayerResult.Empty except other exceptions,
 * which become PlayerResult.Error.
 */
package url.opener

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import app.media.result.PlayerResult
import app.media.result.ResultFactory
import url.opener.webview.WebViewStarter

class UrlOpener(
    private val config: UrlOpenerConfig,
    private val factory: BrowserIntentFactory,
    private val webViewStarter: WebViewStarter
) : ResultFactory {

    override fun create(url: String, fromActivity: Activity): PlayerResult {
        val intent = factory.newBuilder()
            .attachConfigAttributes(fromActivity, config)
            .build()

        // ActivityNotFoundException has to be caught before the general Exception clause, or it
        // would be reported as an error instead of reaching the web view fallback.
        return try {
            val uri = Uri.parse(url)
            intent.intent.data = uri
            ContextCompat.startActivity(fromActivity, intent.intent, intent.startAnimationBundle)
            redirectTvBrowser(fromActivity, url, intent.intent)
            PlayerResult.Empty
        } catch (activityNotFound: ActivityNotFoundException) {
            webViewStarter.startWebView(fromActivity, url)
            PlayerResult.Empty
        } catch (e: Exception) {
            PlayerResult.Error(e)
        }
    }

    /**
     * Opens the page in the WebView activity when the only activity resolving the intent is a TV stub package.
     * */
    private fun redirectTvBrowser(activity: Activity, url: String, intent: Intent) {
        val packageManager = activity.packageManager

        val activities = packageManager.queryIntentActivities(intent, 0)
        // Only exactly one match is checked; with zero or several resolvers the method does
        // nothing.
        if (activities.size == TV_BROWSERS_SIZE) {
            val resolvedActivity = activities.first()
            val resolvedActivityPackageName = resolvedActivity.activityInfo?.packageName
            if (resolvedActivityPackageName == TV_BROWSER_PACKAGE_NAME_FAMILY_APPS || resolvedActivityPackageName == TV_BROWSER_PACKAGE_NAME_AMAZON_APPS) {
                webViewStarter.startWebView(activity, url)
            }
        }
    }

    private companion object {
        private const val TV_BROWSER_PACKAGE_NAME_AMAZON_APPS = "com.amazon.tv.intentsupport"
        private const val TV_BROWSER_PACKAGE_NAME_FAMILY_APPS = "com.google.android.tv.frameworkpackagestubs"
        private const val TV_BROWSERS_SIZE = 1
    }
}

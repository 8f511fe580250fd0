/*
 * Builds custom tab intents: the factory hands out a fresh builder, and the extension copies
 * title, share and color settings from the config onto it, returning the same builder so build can
 * follow.
 */
package url.opener

import android.content.Context
import androidx.browser.customtabs.CustomTabsIntent
import app.ads.timeline.getColorOrNull

class BrowserIntentFactory {
    fun newBuilder(): CustomTabsIntent.Builder = CustomTabsIntent.Builder()
}

/**
 * Applies title visibility, share menu and colors from [config] to the custom tab builder.
 */
fun CustomTabsIntent.Builder.attachConfigAttributes(context: Context, config: UrlOpenerConfig): CustomTabsIntent.Builder {
    setShowTitle(config.externalPageShowTitle)
    if (config.externalPageShowShareMenu) {
        setShareState(CustomTabsIntent.SHARE_STATE_ON)
    }
    // A color that getColorOrNull resolves to null is skipped, keeping the browser default.
    context.getColorOrNull(config.externalPageToolbarColor)?.let { setToolbarColor(it) }
    context.getColorOrNull(config.externalPageNavigationBarColor)?.let { setNavigationBarColor(it) }
    return this
}

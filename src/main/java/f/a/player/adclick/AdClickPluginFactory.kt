/*
 * Builds AdClickPlugin instances, wiring a URL opener with browser and web-view launchers from the
 * current config.
 */
package f.a.player.adclick

import url.opener.BrowserIntentFactory
import url.opener.UrlOpener as ExternalUrlOpener
import url.opener.UrlOpenerConfig
import url.opener.webview.WebViewIntentHelper
import url.opener.webview.WebViewStarter
import player.plugin.Plugin
import ad.plugin.activity.ActivityPlugin
import com.veltavo.player.api.plugins.ads.click.AdClickPluginContext
import org.koin.ext.getFullName

class AdClickPluginFactory(var config: AdClickPluginConfig) : ActivityPlugin.PluginBase<AdClickPluginConfig, AdClickPlugin>() {

  override val id = pluginId

  companion object {
    /**
     * The fully qualified class name serves as the plugin id. JvmField exposes it as a static
     * field.
     */
    @JvmField
    val pluginId = AdClickPluginFactory::class.getFullName()
  }

  /**
   * config is read on every call, so reassigning it changes only the plugins created afterwards.
   */
  override fun create(pluginContext: Plugin.PluginConfig): AdClickPlugin {
    // Any other context type fails this cast.
    val adClickPluginView = pluginContext as AdClickPluginContext
    // The web-view starter and the opener share this one UrlOpenerConfig.
    val configCast = UrlOpenerConfig(
      config.externalPageToolbarColor,
      config.externalPageNavigationBarColor,
      config.externalPageShowTitle,
      config.externalPageShowShareMenu)
    val browserIntentFactory = BrowserIntentFactory()
    val webViewIntentHelper = WebViewIntentHelper()
    val webViewStarter = WebViewStarter(configCast, webViewIntentHelper)
    val urlOpener = ExternalUrlOpener(configCast, browserIntentFactory, webViewStarter)
    return AdClickPlugin(urlOpener, adClickPluginView)
  }
}

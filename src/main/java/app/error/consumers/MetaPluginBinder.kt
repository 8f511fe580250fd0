/*
 * Registers player plugin factories in the shared provider and keeps its plugin metadata params
 * current. Every change goes through one merge that replaces pluginConfig with a new AppMetadata
 * holding the old params plus the new entries. initialize first registers the factories from the
 * config and seeds VIEWER_USER_ID from the persistent store. It then subscribes to the site
 * metadata stream and the USER_ID stream. Both streams work on the io scheduler and deliver on the
 * main thread, so updates to the merged params happen there.
 */
package app.error.consumers

import app.ads.timeline.toContentMetadata
import app.analytics.GarveVoMetadataPublisher
import app.luna.feature.Feature
import app.meta.remote.RemoteMeta
import app.pluginstate.LunaPlayerPluginProvider
import app.playback.SonicMetaHolder
import app.playback.report.ProgressReportingPlugin
import app.ui.errors.UserDataSourceHolder
import app.ui.errors.UserDataSourceWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import player.plugin.AppMetadata
import player.plugin.Plugin

class MetaPluginBinder(
    private val lunaPlayerPluginProvider: LunaPlayerPluginProvider,
    private val progressReportingPluginFactory: ProgressReportingPlugin.Factory,
    private val observeMetaChangedUseCase: SonicMetaHolder,
    private val getUserIdUseCase: UserDataSourceHolder,
    private val observeUserIdChangeUseCase: UserDataSourceWrapper
) : Feature<List<Plugin.PluginFactory<*, *>>>() {

  fun onPluginEvent(event: MetaEvent) {
    // The unchecked cast throws ClassCastException for any MetaEvent that is not a MetadataEntry.
    val entry = event as GarveVoMetadataPublisher.MetadataEntry

    updatePluginParams(
        mapOf(
            entry.id to entry.data
        )
    )
  }

  private fun onSiteChanged(remoteMeta: RemoteMeta) {
    updatePluginParams(
        mapOf(
            "SITE_ID" to remoteMeta.siteId
        )
    )
  }

  private fun onViewerUserIdChanged(userId: String) {

    updatePluginParams(
        mapOf(
            "VIEWER_USER_ID" to userId
        )
    )
  }

  /**
   * In the map plus, new keys overwrite old ones. For example, {SITE_ID: a} plus {SITE_ID: b}
   * gives {SITE_ID: b}; other keys are kept.
   */
  private fun updatePluginParams(params: Map<String, Any>) {

    lunaPlayerPluginProvider.pluginConfig = AppMetadata(
        lunaPlayerPluginProvider.pluginConfig.params + params
    )

  }

  /**
   * Registers the SDK's own player plugin, progress reporting, before the app's factories arrive
   * through initialize.
   */
  fun registerLunaPlugins() {
    // Plugins are keyed by id, so a config factory with the same id replaces this one.
    lunaPlayerPluginProvider.plugins[progressReportingPluginFactory.id] = progressReportingPluginFactory
  }

  override fun initialize(config: List<Plugin.PluginFactory<*, *>>) {
    super.initialize(config)
    config.forEach {
      lunaPlayerPluginProvider.plugins[it.id] = it
    }

    // If no USER_ID is stored, the empty string is used until the observed value arrives.
    updatePluginParams(
        mapOf("VIEWER_USER_ID" to getUserIdUseCase.userPersistentDataSource.lunaPersistentStore.getStringOrDefault("USER_ID", ""))
    )

    // The metadata is mapped first, and onSiteChanged then reads siteId from the result.
    observeMetaChangedUseCase.sonicMetaHandler.getMeta()
        .map { it.toContentMetadata() }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
              onSiteChanged(it)
            },
            ErrorDropConsumer.INSTANCE
        )

    // Each emitted USER_ID overwrites VIEWER_USER_ID through the same merge.
    observeUserIdChangeUseCase.userPersistentDataSource.lunaPersistentStore.observe<String>("USER_ID")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            {
              onViewerUserIdChanged(it)
            },
            ErrorSwallowConsumer.INSTANCE
        )
  }

}

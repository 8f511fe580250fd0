package app.di3

import app.cast.facade.CastFacade
import app.drm.DrmSessionProvider
import app.drm.PlayerMediaDrmCallback
import app.mapping.Placeholder
import app.fullscreen.FullScreenHolder
import app.fullscreen.FullscreenController
import app.fullscreen.FullscreenDialog
import app.fullscreen.FullscreenStateSaver
import app.player.controls.visibility.OverlayVisibilityController
import app.discovery.player.presenter.PlayerControlsView
import app.remoteconfig.FirebaseManager
import app.remoteconfig.RemoteConfigLoader
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import okhttp3.OkHttpClient

/**
 * Koin qualifiers and modules of the application.
 */
object AppModules {
  /**
   * Qualifiers separate bindings that share a type; callers must pass the same qualifier to
   * resolve them.
   */
  val mainThreadQualifier = named("main_thread")
  val sdkVersionQualifier = named("android_sdk_version")

  val adCompleteQualifier = named("ad_complete")

  val sessionModuleDefinition = module {
    // As a factory, each resolution reads CastFacade.LOCATOR.instance again instead of keeping the
    // first value.
    factory<CastFacade>(definition = appSessionDefinition)
  }

  val networkModuleDefinition = module {
    factory<OkHttpClient>(definition = networkDefinition)
    // Resolve with parametersOf(licenseUrl); the definition destructures that String and fails
    // without it.
    factory<HttpMediaDrmCallback>(definition = drmCallbackDefinition)
    factory<PlayerMediaDrmCallback>(definition = mediaDrmCallbackDefinition)
    factory<DrmSessionProvider>(definition = playerConfigFactoryDefinition)
  }

  /**
   * Definitions marked single are created once per Koin instance and shared; factory ones produce
   * a new object on every resolution.
   */
  val mainModuleDefinition = module {
    scope(playerScopeQualifier, playerScopeSet)

    single<RemoteConfigLoader>(definition = playbackServiceDefinition)
    single<FirebaseManager>(definition = configFactory)

    factory(definition = connectivityMonitorFactory)
    factory<Placeholder>(definition = placeholderFactory)
    // A bare Int binding would be ambiguous, so this one resolves only through
    // sdkVersionQualifier.
    factory<Int>(qualifier = sdkVersionQualifier, definition = sdkVersionFactory)

    factory { OverlayVisibilityController(androidContext = androidContext()) }

    factory(qualifier = mainThreadQualifier, definition = mainSchedulerFactory)
    factory {
      FullscreenDialog(
        application = androidContext(),
        fullscreenStateSaver = get(),
        fullScreenHolder = get()
      )
    }

    factory {
      FullscreenStateSaver(
        application = androidContext()
      )
    }

    factory<FullscreenController>(definition = FullscreenControllerFactory)

    factory { FullScreenHolder(fullscreenController = get()) }

    factory(definition = layoutInflaterFactory)
    factory(definition = mainHandlerFactory)
    factory(definition = playerPresenterFactory)
    factory(definition = presenterFactory)
    factory(definition = errorHandlerFactory)
    factory(definition = playerControllerFactory)

    single(definition = singleStatsFactory)
    single(definition = singleTrackerFactory)
    single(definition = singleEntityFactory)
    factory(definition = statsFactory)
    factory(definition = listenerFactory)
    factory(definition = receiverFactory)
    // Qualified by its own type
    factory<PlayerControlsView>(qualifier = named<PlayerControlsView>(), definition = controlsFactory)
    factory(definition = sessionFactoryDefinition)
    factory(definition = mediaRepositoryDefinition)
    factory(definition = progressDefinition)
    factory(definition = dataSourceDefinition)
    // Toggles is an object, so this always yields that same instance.
    single(definition = configDefinition)
    single(definition = contextSingleDefinition)
    single(definition = sweetPresenterSingleDefinition)
    single(definition = singleProviderXmlApi)
  }
}

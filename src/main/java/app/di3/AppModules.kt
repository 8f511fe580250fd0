/*
 * Declares the qualifiers and the three modules that KoinHolder loads into the player's container.
 * A factory entry builds a new object on every resolution. A single entry builds one object on
 * first use and keeps it for the life of that container. Definitions fetch their own dependencies
 * through get(), so each type they request must be registered in the same container, or the lookup
 * fails when it is resolved.
 */
package app.di3

import app.cast.facade.CastFacade
import app.drm.DrmSessionProvider
import app.drm.PlayerMediaDrmCallback
import app.common.BuildInfo as Placeholder
import app.fullscreen.FullScreenHolder
import app.fullscreen.FullscreenController
import app.fullscreen.FullscreenDialog
import app.fullscreen.FullscreenStateSaver
import app.player.controls.visibility.OverlayVisibilityController
import app.contentrating.ContentRatingOverlayBinder
import app.overlay.listener.PlayerOverlay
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
   * Resolving the main-thread scheduler needs this qualifier, because an unqualified request does
   * not match that factory.
   */
  val mainThreadQualifier = named("main_thread")
  /**
   * Keeps the SDK version Int apart from any other Int binding.
   */
  val sdkVersionQualifier = named("android_sdk_version")

  val adCompleteQualifier = named("ad_complete")

  val sessionModuleDefinition = module {
    // As a factory, each resolution asks CastFacade.getFacade() again instead of keeping the
    // first value.
    factory<CastFacade>(definition = appSessionDefinition)
  }

  val networkModuleDefinition = module {
    // Because this is a factory, every resolution yields a separate OkHttpClient with its own
    // connection pool and dispatcher.
    factory<OkHttpClient>(definition = networkDefinition)
    // Callers must pass the license URL as the first parameter, for example get {
    // parametersOf(url) }; without it, the destructuring in the definition fails.
    factory<HttpMediaDrmCallback>(definition = drmCallbackDefinition)
    factory<PlayerMediaDrmCallback>(definition = DrmCallbackDefinition2)
    factory<DrmSessionProvider>(definition = PlayerConfigFactoryDefinition)
  }

  val mainModuleDefinition = module {
    scope(PlayerScopes.playerScope, AppModules2)

    single<RemoteConfigLoader>(definition = playbackServiceDefinition)
    single<FirebaseManager>(definition = ApplicationDefinition.instance)

    factory(definition = ConfigFactory)
    // Placeholder is the alias for BuildInfo, so this factory builds the buildInfo argument that
    // the RemoteConfigLoader single asks for.
    factory<Placeholder>(definition = PlaceholderFactory)
    factory<Int>(qualifier = sdkVersionQualifier, definition = SdkVersionFactory)

    factory(definition = PlaybackStatsFactory)

    factory(qualifier = mainThreadQualifier, definition = MainThreadSchedulerFactory)
    factory(definition = PlayerErrorViewFactory)

    factory(definition = SessionStateFactory)

    factory<FullscreenController>(definition = FullscreenControllerFactory)

    factory(definition = FullScreenHandlerFactory)

    factory(definition = LayoutInflaterFactory)
    factory(definition = MainHandlerFactory)
    factory(definition = PlayerPresenterFactory)
    factory(definition = DiscoveryPresenterFactory)
    factory(definition = ErrorHandlerFactory)
    factory(definition = PlayerControllerFactory)

    single(definition = SingleStatsFactory)
    single(definition = SingleTrackerFactory)
    single(definition = SingleEntityFactory)
    factory(definition = OverlayFactory)
    factory(definition = ControlsFactory)
    factory(definition = ReceiverFactory)
    // Qualified by its own type
    factory<PlayerOverlay>(qualifier = named<ContentRatingOverlayBinder>(), definition = HelperFactory)
    factory(definition = sessionFactoryDefinition)
    factory(definition = mediaRepositoryDefinition)
    factory(definition = progressDefinition)
    factory(definition = dataSourceDefinition)
    single(definition = configDefinition)
    single(definition = ContextSingleDefinition)
    single(definition = ControllerProvider.instance)
    single(definition = PlayerPreferencesDefinition)
  }
}

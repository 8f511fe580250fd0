package app.di.modules5

import android.content.SharedPreferences
import app.account.flow.PortabilityResultsHolder
import app.backpress.BackPressConsumer
import app.backpress.BackPressDispatcher
import app.backpress.BackPressMarker
import app.cast.facade.CastFacade
import app.collection.component.ComponentFactoryRegistry
import app.collection.component.ComponentRegistry
import app.collection.component.PageModelMapper
import app.collection.component.PageTemplateEngine
import app.coroutines.CoroutineContextProvider
import app.error.consumers.MetaPluginBinder
import app.iap.IapAnalyticsEventPublisher
import app.iap.IapBillingClientProvider
import app.iap.IapFlowController
import app.image.glide.AppRestarter
import app.image.glide.LocaleContextWrapper
import app.image.glide.LunaSanityChecker
import app.image.glide.OrientationListener
import app.luna.browse.BrowseUseCase
import app.luna.feature.ArticleFeature
import app.luna.feature.BaseUrlFeature
import app.luna.feature.BrowseFeature
import app.luna.feature.FlagsFeature
import app.luna.feature.LoginFeature
import app.luna.feature.NavBarFeature
import app.luna.feature.ProfilesFeature
import app.luna.feature.TerritoryFeature
import app.luna.feature.UserRepository
import app.luna.feature.flags.FlagsStore
import app.luna.modal.KoinHolder
import f.a.n.v.session.PortabilityStatusHolder
import app.pluginstate.LunaPlayerPluginProvider
import app.playback.SubscriptionServices
import app.playback.VideoPlayerInteractor
import app.playback.report.PlaybackReportController
import app.playback.report.ProgressReportingPlugin
import app.subscription.SubscriptionManager
import app.subscription.model.NavBarViewModel
import app.user.tracking.EventTracker
import com.veltavo.luna.utils.LunaOrientationListener
import org.koin.dsl.module

object DiModules {
/**
 * Koin keys each definition by its type argument, so callers must ask for the interface shown, not
 * the provider class. A single is built on first request and then shared; a factory builds a new
 * instance on every lookup.
 */
val coreModule = module {
    factory<CoroutineContextProvider> { CoroutineContextSource() }
    // A plain Int needs a qualifier, because an unqualified Int would share one key with any other
    // Int definition. Callers must pass CoreQualifiers.sdkVersion.
    single<Int>(CoreQualifiers.sdkVersion) { SdkVersionProvider() }
    // Same reason as sdkVersion: the Boolean is only found with CoreQualifiers.exclusionEnabled.
    single<Boolean>(CoreQualifiers.exclusionEnabled) { ExclusionPredicate() }
    single<NavBarViewModel> { ScopedRepositoryFactory() }
    single<SharedPreferences> { LunaPreferencesProvider() }
    // Factory, so each caller gets its own listener instead of sharing one.
    factory<OrientationListener> { ContextScopedServiceFactory() }
    factory<LunaOrientationListener> { OrientationListenerFactory() }
    factory<KoinHolder> { DefaultServiceFactory() }
    single<LocaleContextWrapper> { NetworkStoreFactory() }
    single<AppRestarter> { AppRestarterProvider() }
    single<LunaSanityChecker> { LunaSanityCheckerProvider() }
}
/**
 * All four are singles, so every consumer sees the same registry and mapper instances.
 */
val playbackModule = module {
    single<ComponentFactoryRegistry> { DefaultStoreProvider() }
    single<ComponentRegistry> { StoreFactory() }
    single<PageModelMapper> { StoreAdapterFactory() }
    single<PageTemplateEngine> { CompositeStoreFactory() }
}
val contentModule = module {
    single<LunaPlayerPluginProvider> { LunaPlayerPluginProviderFactory() }
    single<MetaPluginBinder> { MetaPluginBinderProvider() }
    single<PlaybackReportController.UseCaseHolder> { PlaybackReportControllerUseCaseProvider() }
    single<ProgressReportingPlugin.Factory> { ProgressReportingPluginFactoryProvider() }
}
val settingsModule = module {
    single<NavBarFeature> { NavBarFeatureProvider() }
    single<BackPressDispatcher> { BackPressDispatcherProvider() }
    single<BackPressMarker> { BackPressMarkerFactory() }
    single<BackPressConsumer> { BackPressConsumerFactory() }
}
val sessionModule = module {
    single<CastFacade> { CastFacadeProvider() }
}
/**
 * The purchase and portability coordinators are factories, so each lookup gets a fresh object. The
 * billing client provider, portability holders and IapFlowController are singles, so any state
 * they keep is seen by every consumer.
 */
val trackingModule = module {
    single<IapBillingClientProvider> { IapBillingClientFactory() }
    factory<VideoPlayerInteractor.ProductsSonicCoordinator> { ProductsSonicCoordinatorProvider() }
    factory<VideoPlayerInteractor.GetProductsForPackageUseCase> { GetProductsForPackageProvider() }
    factory<VideoPlayerInteractor.RegisterPurchaseUseCase> { RegisterPurchaseProvider() }
    factory<SubscriptionServices.BillingClientHolder> { BillingClientHolderProvider() }
    factory<SubscriptionServices.EuPortabilityCoordinator> { EuPortabilityCoordinatorProvider() }
    factory<VideoPlayerInteractor.PurchaseFlowCoordinator> { PurchaseFlowCoordinatorProvider() }
    single<PortabilityResultsHolder> { PortabilityResultsHolderProvider() }
    single<PortabilityStatusHolder> { BoundProviderFactory() }
    single<IapFlowController> { IapFlowControllerProvider() }
}
val clientModule = module {
    single<LoginFeature> { CoordinatorFactory() }
}
val requestModule = module {
    factory<ArticleFeature> { AdapterFactory() }
}
val bootstrapModule = module {
    single<FlagsStore> { SettingsStoreFactory() }
    factory<FlagsFeature> { FlagsFeatureFactory() }
}
val handlerModule = module {
    factory<TerritoryFeature> { ActionFactory() }
}
val loginModule = module {
    single<EventTracker> { BasicStoreFactory() }
    factory<IapAnalyticsEventPublisher> { WrapperFactory() }
}
val storageModule = module {
    single<ProfilesFeature> { ProfilesFeatureProvider() }
}
val subscriptionModule = module {
    single<SubscriptionManager> { SubscriptionManagerProvider() }
}
val repositoryModule = module {
    single<BaseUrlFeature> { CombinedDataSourceFactory() }
}
val offlineModule = module {
    // A new BrowseUseCase is made for each lookup, while one BrowseFeature is shared.
    factory<BrowseUseCase> { BrowseUseCaseFactory() }
    single<BrowseFeature> { BrowseFeatureProvider() }
}
val downloadModule = module {
    single<UserRepository.Config2> { PresenterFactory() }
}
}

/*
 * Builds the app's Koin dependency graph as a set of modules held in one object, each binding a
 * type to the definition that creates it. Most definitions are named function objects passed as
 * definition=, so the creation code lives elsewhere and these modules only choose the key and the
 * lifetime. The lifetimes are single for one shared instance, factory for a new instance on each
 * request, and viewModel for one per ViewModel store owner. Declaring a module creates nothing;
 * instances are built on first request, once the modules are loaded into Koin.
 */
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
import app.image.glide.SdkVersionProvider
import app.luna.feature.ArticleFeature
import app.luna.feature.BaseUrlFeature
import app.luna.feature.BrowseFeature
import app.luna.feature.FlagsFeature
import app.luna.feature.LoginFeature
import app.luna.feature.NavBarFeature
import app.luna.feature.ProfilesFeature
import app.luna.feature.TerritoryFeature
import app.luna.feature.UserRepository
import app.luna.modal.KoinHolder
import f.a.n.v.session.PortabilityStatusHolder
import app.pluginstate.LunaPlayerPluginProvider
import app.cast.di.SessionHandler
import app.playback.entitlements.BillingClientHolder
import app.playback.entitlements.EuPortabilityCoordinator
import app.playback.purchase.GetProductsForPackageUseCase
import app.playback.purchase.ProductsSonicCoordinator
import app.playback.purchase.PurchaseFlowCoordinator
import app.playback.purchase.RegisterPurchaseUseCase
import app.playback.report.PlaybackReportController
import app.playback.report.ProgressReportingPlugin
import app.subscription.model.NavBarViewModel
import app.user.tracking.EventTracker
import com.veltavo.luna.utils.LunaOrientationListener
import app.di.factories2.ScreenPresenterFactory
import app.error.PlaybackInfoConverter
import app.image.glide.DeviceInfoProvider
import app.playback.SonicPlaybackRepository
import app.sonic.resolver.ResolverDependencies
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import app.account.viewmodels.PagerViewModel
import app.mylist.favorite.FavoriteViewModel2
import app.di.AnalyticsDefinition
import app.di.OfflineDefinition
import org.koin.dsl.module

/**
 * Every property is set up when the object is first accessed, so all the modules are built
 * together, but building a module only records its definitions.
 */
object DiModules {
val coreModule = module {
    // Because this is a factory, each get() returns a fresh CoroutineContextSource rather than a
    // shared one.
    factory<CoroutineContextProvider> { CoroutineContextSource() }
    // A plain Int needs a qualifier, because an unqualified Int would share one key with any other
    // Int definition. Callers must pass PropertyKeys.SDK_KEY.
    single<Int>(PropertyKeys.SDK_KEY) { SdkVersionProvider() }
    // Same reason as the Int: the Boolean is only found with PropertyKeys.IS_PHONE_KEY. Phones (neither
    // tablet nor TV) get the "-portrait" screens.
    single<Boolean>(PropertyKeys.IS_PHONE_KEY, definition = ExclusionPredicate)
    // Registered as single, so every caller shares one NavBarViewModel for the life of the Koin
    // context rather than getting one per screen.
    single<NavBarViewModel>(definition = ScopedRepositoryFactory)
    single<SharedPreferences>(definition = LunaPreferencesProvider)
    // OrientationListener and LunaOrientationListener are separate keys, so a request for one
    // never returns the other's definition; both give a new instance on each request.
    factory<OrientationListener>(definition = ContextScopedServiceFactory)
    factory<LunaOrientationListener>(definition = OrientationListenerFactory)
    factory<KoinHolder>(definition = DefaultServiceFactory)
    single<LocaleContextWrapper>(definition = NetworkStoreFactory)
    single<AppRestarter>(definition = AppRestarterProvider)
    single<LunaSanityChecker>(definition = LunaSanityCheckerProvider)
}
/**
 * Each of the four page-component types is created once, on first request, and that instance is
 * shared afterwards.
 */
val playbackModule = module {
    single<ComponentFactoryRegistry>(definition = DefaultStoreProvider)
    single<ComponentRegistry>(definition = StoreFactory)
    single<PageModelMapper>(definition = StoreAdapterFactory)
    single<PageTemplateEngine>(definition = CompositeStoreFactory)
}
val contentModule = module {
    single<LunaPlayerPluginProvider>(definition = TrackerFactory)
    single<MetaPluginBinder>(definition = CompositeFactory)
    single<PlaybackReportController.UseCaseHolder>(definition = ContextFactory)
    single<ProgressReportingPlugin.Factory>(definition = DecoratorFactory)
    // What the player's content resolver, SonicPlaybackSource, is built from.
    factory<ResolverDependencies>(definition = ScreenPresenterFactory)
    // The constructor argument is resolved by type with get() when the repository is first
    // requested; if no loaded module defines that type, Koin throws at that point, not at startup.
    single { SonicPlaybackRepository(get()) }
    // A factory, so every caller gets its own converter.
    factory { PlaybackInfoConverter() }
    // androidContext() only works if the Android context was given to Koin at startup; otherwise
    // this definition fails when it is first resolved.
    single { DeviceInfoProvider(androidContext(), get()) }
}
val settingsModule = module {
    single<NavBarFeature>(definition = ServiceFactory)
    single<BackPressDispatcher>(definition = StateStoreFactory)
    single<BackPressMarker>(definition = BackPressMarkerResolver)
    single<BackPressConsumer>(definition = BackPressConsumerResolver)
}
val sessionModule = module {
    single<CastFacade>(definition = SessionHandler)
}
val trackingModule = module {
    single<IapBillingClientProvider>(definition = IapBillingClientFactory)
    // Coordinators and use cases are factories, with a new one per request, while the two
    // portability holders and the flow controller below are singles. Every coordinator that asks
    // for a holder therefore gets the same instance and whatever it holds.
    factory<ProductsSonicCoordinator>(definition = ProductsSonicCoordinatorProvider)
    factory<GetProductsForPackageUseCase>(definition = GetProductsForPackageProvider)
    factory<RegisterPurchaseUseCase>(definition = RegisterPurchaseProvider)
    factory<BillingClientHolder>(definition = BillingClientHolderProvider)
    factory<EuPortabilityCoordinator>(definition = EuPortabilityCoordinatorProvider)
    factory<PurchaseFlowCoordinator>(definition = PurchaseFlowCoordinatorProvider)
    single<PortabilityResultsHolder>(definition = PortabilityResultsHolderProvider)
    single<PortabilityStatusHolder>(definition = BoundProviderFactory)
    single<IapFlowController>(definition = IapFlowControllerProvider)
}
val clientModule = module {
    single<LoginFeature>(definition = CoordinatorFactory)
}
val requestModule = module {
    factory<ArticleFeature>(definition = AdapterFactory)
}
val bootstrapModule = module {
    factory<FlagsFeature>(definition = SettingsStoreFactory)
}
val handlerModule = module {
    factory<TerritoryFeature>(definition = ActionFactory)
}
val loginModule = module {
    single<EventTracker>(definition = BasicStoreFactory)
    factory<IapAnalyticsEventPublisher>(definition = WrapperFactory)
}
val storageModule = module {
    single<ProfilesFeature>(definition = ProfilesFeatureProvider)
}
/**
 * Declares no definitions, so loading it adds nothing to the graph.
 */
val subscriptionModule = module {
}
val repositoryModule = module {
    single<BaseUrlFeature>(definition = CombinedDataSourceFactory)
}
val offlineModule = module {
    // One BrowseFeature is shared.
    single<BrowseFeature>(definition = BrowseFeatureProvider)
    // The view models of a tabbed page's tabs (LinksView), asked for by the page fragment, which resolves here.
    viewModel<PagerViewModel>(definition = OfflineDefinition())
    viewModel<FavoriteViewModel2>(definition = AnalyticsDefinition())
}
val downloadModule = module {
    // UserRepository and its nested Config2 are distinct keys, so each needs its own definition;
    // both are singles.
    single<UserRepository>(definition = PresenterFactory)
    single<UserRepository.Config2>(definition = DefaultSettingsFactory)
}
}

/*
 * Declares a Koin module of use cases, repositories and handlers, each bound as a single, so the
 * container builds it once on first lookup and hands the same instance to every later get(). Most
 * bindings build a class whose constructor arguments get() resolves by parameter type. Others call
 * a definition object of app.di.factories2 with the scope and parameters and cast the result to
 * the bound type. A few bind a second type to an instance declared elsewhere, such as the
 * LanguageEnforcerRepository and SonicWorkerTaskImpl singles of SonicModules. Nothing is resolved
 * while the module is declared, so the order of lines does not matter. A missing dependency shows
 * up only when the binding that needs it is first resolved, so the modules providing those types
 * must be loaded into the same container.
 */
package app.client.core.domain.di

import app.ads.timeline.isTablet
import app.di.modules5.PropertyKeys
import app.error.ErrorConstants
import app.language.update.LanguageSynchronizer
import app.playback.args.ArgsHandler
import app.playback.args.ArgsHandlerContract
import app.playback.args.ArgsUpdater
import app.playback.args.ArgsUpdaterContract
import app.playback.memory.LunaStateMemoryHolder
import app.ui.errors.UserIdProvider
import app.ui.errors.UserIdRepositoryProvider
import app.ui.errors.UserSessionSyncUseCase
import f.a.n.v.session.PartnerAttributesStore
import app.account.flow.PortabilityFlagStore
import app.account.flow.SonicTokenSaver
import app.language.update.GetUserLanguageUseCase
import app.language.update.UpdateUserLanguage
import app.language.update.UserLanguageUpdater
import app.playback.MetaDataSourceUser
import app.playback.auth.AuthRepositoryWrapper
import app.playback.entitlements.UserEntitlementsChecker
import app.playback.entitlements.UserEntitlementsCheckerImpl
import app.ui.errors.PartnerAttributesRepository
import app.ui.errors.PartnerAttributesSyncUseCase
import app.ui.errors.PlayerPreferences
import app.ui.errors.PlayerPreferencesRepository
import app.ui.errors.SonicPlayerSyncUseCase
import app.ui.errors.SonicSessionSyncUseCase
import app.ui.errors.SonicUserSyncUseCase
import app.ui.errors.UserDataInitializer
import app.ui.errors.UserDataRefresher
import app.ui.errors.UserDataRefresherImpl
import app.ui.errors.UserDataSourceHolder
import app.ui.errors.UserDataSourceInitializer
import app.ui.errors.UserDataSourceStore
import app.ui.errors.UserRepositoryHolder
import app.ui.errors.UserSubscriptionsSource
import app.ui.errors.UserSubscriptionsStore
import f.a.n.v.repository.LanguageEnforcerRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import app.playback.userdata.PlayerUserDataStore
import app.playback.userdata.PlayerUserDataCache
import app.playback.userdata.PlayerUserDataSync
import app.account.flow.ProfileListener
import f.a.n.v.repository.TerritoryRepository
import app.sonic.init.SonicWorkerTask
import app.sonic.init.SonicWorkerTaskImpl
import app.core.luna.data.mapper.remote.TerritoryPickerMapper
import app.sonic.ConfigProvider
import app.sonic.ConfigProviderImpl
import app.version.VersionParser
import app.language.update.AudioLanguageMerger
import app.playback.SonicMetaHolder
import app.playback.entitlements.UserSubscriptionsCoordinator
import app.sonic.prefs.PlayerNamespaceProvider
import app.account.flow.PricingListener
import app.language.update.SonicRepositoryWrapper
import app.playback.LunaRepositoryUser
import app.playback.PageByUrlRepository
import app.playback.PageByAliasRepository
import app.playback.SonicRepositoryClient
import app.playback.SonicRepositoryHolder
import app.playback.SonicRepositoryConsumer
import app.playback.SonicRepositoryUser
import app.playback.repository.SonicRepositoryObserver
import app.playback.repository.SonicRepositoryLoader
import app.playback.repository.SonicRepositoryWriter
import app.playback.TemplateEngineHolder
import app.ui.errors.ShowActiveVideoUseCase
import app.sonic.prefs.PlayerAttributesMapper
import app.playback.repos.PlaybackRepositoryHolder
import app.playback.repos.PlaybackRepositoryConsumer
import app.playback.repos.PlaybackRepositoryWrapper
import app.playback.VideoMapper
import app.playback.ItemUpdateSubject
import app.playback.ShowItemMapper
import app.playback.VideoLoader
import app.ui.errors.SonicProfileSyncUseCase
import app.playback.repository.UserDataSource
import app.playback.repository.UserRepositoryDataSource
import app.playback.purchase.IapBillingProvider
import app.playback.purchase.IapBillingClient
import app.playback.labs.LabsHandlerContract
import app.playback.labs.LabsHandler
import app.version.LabsDecisionMapper
import app.playback.territory.BootstrapHandlerContract
import app.playback.territory.BootstrapHandler
import app.core.luna.data.mapper.remote.BootstrapInfoMapper
import app.playback.territory.HomeTerritoryHintContract
import app.playback.territory.HomeTerritoryHintHandler
import app.playback.territory.HomeTerritoryHintLoaderContract
import app.playback.territory.HomeTerritoryHintLoader
import app.playback.territory.TerritoryOptionsContract
import app.playback.territory.TerritoryOptionsHandler
import f.a.n.v.repository.HomeTerritoryHintRepository
import app.di.factories2.AlternateItemMapperFactory
import app.di.factories2.AnalyticsAdapterFactory
import app.di.factories2.CombinedStateFactory
import app.di.factories2.ComplexViewModelFactory
import app.di.factories2.EventHandlerFactory
import app.di.factories2.ItemControllerFactory
import app.di.factories2.LegacyRepositoryFactory
import app.di.factories2.ListenerFactory
import app.di.factories2.MultiSourceFactory
import app.di.factories2.PagingSourceFactory
import app.di.factories2.PlaybackControllerFactory
import app.di.factories2.PresenterFactory
import app.di.factories2.ServiceAdapterFactory
import app.di.factories2.SessionStateFactory
import app.di.factories2.ShopPresenterFactory
import app.di.factories2.WrapperFactory
import app.image.glide.DeviceCapabilities
import app.language.update.SonicLanguageHolder
import app.playback.CollectionErrorHandler
import app.playback.LinkLoader
import app.playback.auth.AuthRepositoryConsumer
import app.playback.auth.AuthRepositoryHolder
import app.playback.auth.AuthStateProvider
import app.playback.auth.AuthStateSource
import app.playback.auth.LoginErrorHandler
import app.playback.auth.LogoutErrorHandler
import app.playback.auth.PurchaseTokenUpdater
import app.playback.auth.UpdateUserTokenUseCase
import app.playback.entitlements.EntitlementsCheckCoordinator
import app.sonic.prefs.PlayerPreferencesRepositoryImpl
import app.di.factories2.ClipsSessionFactory
import app.di.factories2.ItemFactory
import app.di.factories2.WidgetFactory
import app.account.flow.PortabilityRepository
import app.playback.entitlements.UserSubscriptionsRepository
import app.playback.entitlements.UserSubscriptionsUseCase
import f.a.n.v.auth.DefaultLocaleProvider
import f.a.n.v.auth.LocaleProvider
import f.a.n.v.repository.LoginStateRepository

/**
 * The use cases of the SDK container that LunaInitializer and LoginSessionHandler resolve: the
 * init state, login state, language and user session, built on the client of SonicModules.
 */
object FactoriesModule {
    /**
     * Holds definitions only: with Koin's default for single, none is created until a get() first
     * asks for its type, and after that the one instance is returned each time.
     */
    val factoriesModule = module {
        // One holder, so isInitialized() sees the signal that init() sends.
        single<LunaStateMemoryHolder> { p -> AnalyticsAdapterFactory(this, p) as LunaStateMemoryHolder }
        // A definition object passed as is: the bound type is the return type it declares, so
        // get() finds it by that type, not by the object's name.
        single(definition = ItemFactory)
        single(definition = ClipsSessionFactory)
        // Each of the six get() calls is resolved by the type of the parameter it fills; if any
        // type has no binding, creating LanguageSynchronizer fails at its first lookup, not when
        // the module loads.
        single { LanguageSynchronizer(get(), get(), get(), get(), get(), get()) }
        // Being a single, the use case is created once, so any state it keeps lasts as long as the
        // container.
        single { UserSessionSyncUseCase(get(), get(), get(), get()) }
        single { PartnerAttributesStore(get()) }
        // Only the interface is registered, so get<UserIdProvider>() yields this
        // UserIdRepositoryProvider while get<UserIdRepositoryProvider>() finds no binding in this
        // module.
        single<UserIdProvider> { UserIdRepositoryProvider(get()) }
        single<ArgsHandlerContract> { ArgsHandler(get()) }
        single<ArgsUpdaterContract> { ArgsUpdater(get()) }
        // ErrorConstants is a Kotlin object, so this binding hands out that object itself rather
        // than building anything.
        single { ErrorConstants }
        // The parts UserRepository (DiModules) is made of: each is a use case of its own, and the
        // repository hands its interfaces on to them.
        single { SonicTokenSaver(get(), get(), get()) }
        single { AuthRepositoryWrapper(get()) }
        single { MetaDataSourceUser(get()) }
        single { PartnerAttributesRepository(get(), get(), get()) }
        single { PartnerAttributesSyncUseCase(get(), get()) }
        single(definition = WidgetFactory)
        single { SonicPlayerSyncUseCase(get()) }
        // The parameters p and the scope go to WrapperFactory; the cast to SonicSessionSyncUseCase
        // is checked only when this single is first resolved, and a result of another type throws
        // ClassCastException there.
        single<SonicSessionSyncUseCase> { p -> WrapperFactory(this, p) as SonicSessionSyncUseCase }
        single { SonicUserSyncUseCase(get()) }
        single { UserDataInitializer(get()) }
        single { UserDataSourceHolder(get()) }
        single { UserDataSourceInitializer(get()) }
        single { UserDataSourceStore(get()) }
        single { UserRepositoryHolder(get()) }
        single { GetUserLanguageUseCase(get(), get()) }
        // Registered as UpdateUserLanguage but cast to UserLanguageUpdater, so
        // PlaybackControllerFactory has to return that class or a subclass; only
        // UpdateUserLanguage can be looked up.
        single<UpdateUserLanguage> { p -> PlaybackControllerFactory(this, p) as UserLanguageUpdater }
        // Cast to the concrete UserEntitlementsCheckerImpl, while only the UserEntitlementsChecker
        // interface is registered for lookup.
        single<UserEntitlementsChecker> { p -> EventHandlerFactory(this, p) as UserEntitlementsCheckerImpl }
        single<UserDataRefresher> { UserDataRefresherImpl(get(), get()) }
        single<UserSubscriptionsSource> { UserSubscriptionsStore(get(), get()) }
        // The cast target here is the imported app.ui.errors PlayerPreferencesRepository; the
        // app.sonic.prefs type of the same name is bound separately below under its full name.
        single<PlayerPreferences> { p -> ComplexViewModelFactory(this, p) as PlayerPreferencesRepository }
        // No new object: PortabilityFlagStore resolves to the LanguageEnforcerRepository single of
        // SonicModules, so both types share one instance and its state.
        single<PortabilityFlagStore> { get<LanguageEnforcerRepository>() }
        single<PortabilityRepository> { LoginStateRepository(get(), get(), get()) }
        single<UserSubscriptionsUseCase> { UserSubscriptionsRepository(get()) }
        // DefaultLocaleProvider is built with no arguments, so this binding depends on no other
        // definition.
        single<LocaleProvider> { DefaultLocaleProvider() }
        // The rest of the definition objects of app.di.factories2, and the use cases LoginFeature takes.
        single<LogoutErrorHandler> { p -> AlternateItemMapperFactory(this, p) as LogoutErrorHandler }
        // The same pattern as the other definition objects: scope and parameters in, and the
        // result cast to the bound handler type on first lookup.
        single<CollectionErrorHandler> { p -> CombinedStateFactory(this, p) as CollectionErrorHandler }
        single<EntitlementsCheckCoordinator> { p -> ItemControllerFactory(this, p) as EntitlementsCheckCoordinator }
        single<SonicLanguageHolder> { p -> LegacyRepositoryFactory(this, p) as SonicLanguageHolder }
        single(definition = ListenerFactory)
        // Written with its package because the imported PlayerPreferencesRepository is the
        // app.ui.errors one; the result of MultiSourceFactory must be a
        // PlayerPreferencesRepositoryImpl for the cast to pass.
        single<app.sonic.prefs.PlayerPreferencesRepository> { p -> MultiSourceFactory(this, p) as PlayerPreferencesRepositoryImpl }
        single<LoginErrorHandler> { p -> PagingSourceFactory(this, p) as LoginErrorHandler }
        single<LinkLoader> { p -> PresenterFactory(this, p) as LinkLoader }
        single<DeviceCapabilities> { p -> ServiceAdapterFactory(this, p) as DeviceCapabilities }
        single(definition = SessionStateFactory)
        single(definition = ShopPresenterFactory)
        single { AuthRepositoryHolder(get()) }
        single { PurchaseTokenUpdater(get(), get(), get(), get()) }
        single { AuthRepositoryConsumer(get()) }
        single { UpdateUserTokenUseCase(get()) }
        // Consumers see AuthStateProvider only through the AuthStateSource interface, since that
        // is the one type registered.
        single<AuthStateSource> { AuthStateProvider(get()) }
        // The use cases the SDK's features (BrowseFeature, ProfilesFeature, ArticleFeature,
        // BaseUrlFeature, TerritoryFeature, FlagsFeature) take, each over the one repository.
        single { SonicRepositoryWrapper(get()) }
        single { LunaRepositoryUser(get()) }
        single { PageByUrlRepository(get()) }
        single { PageByAliasRepository(get()) }
        single { SonicRepositoryClient(get()) }
        single { SonicRepositoryHolder(get()) }
        // A second SonicRepositoryHolder, from app.playback.holder, is written with its package so
        // it does not clash with the imported app.playback class; the two are separate types and
        // separate singles.
        single { app.playback.holder.SonicRepositoryHolder(get()) }
        single { SonicRepositoryConsumer(get()) }
        single { SonicRepositoryUser(get()) }
        single { SonicRepositoryObserver(get()) }
        single { SonicRepositoryLoader(get()) }
        single { SonicRepositoryWriter(get()) }
        single { TemplateEngineHolder(get()) }
        single { ShowActiveVideoUseCase(get()) }
        // PlayerAttributesMapper, like ItemUpdateSubject, BootstrapInfoMapper,
        // TerritoryPickerMapper and VersionParser below, takes no arguments; as a single, each is
        // shared by every class that asks for it.
        single { PlayerAttributesMapper() }
        single { PlaybackRepositoryHolder(get()) }
        single { PlaybackRepositoryConsumer(get()) }
        single { PlaybackRepositoryWrapper(get()) }
        single { VideoMapper(get()) }
        // One instance for the whole container, so every class that gets ItemUpdateSubject works
        // with the same object.
        single { ItemUpdateSubject() }
        single { ShowItemMapper(get()) }
        single { VideoLoader(get()) }
        single { SonicProfileSyncUseCase(get()) }
        // Registered only as UserDataSource, so a lookup by UserRepositoryDataSource finds nothing
        // here.
        single<UserDataSource> { UserRepositoryDataSource(get()) }
        single<IapBillingProvider> { IapBillingClient(get()) }
        single<LabsHandlerContract> { LabsHandler(get()) }
        single { LabsDecisionMapper(get()) }
        single<BootstrapHandlerContract> { BootstrapHandler(get()) }
        single { BootstrapInfoMapper() }
        single<HomeTerritoryHintContract> { HomeTerritoryHintHandler(get()) }
        single<HomeTerritoryHintLoaderContract> { HomeTerritoryHintLoader(get()) }
        single<TerritoryOptionsContract> { TerritoryOptionsHandler(get()) }
        // HomeTerritoryHintRepository is registered under PricingListener, and TerritoryRepository
        // on the next line under ProfileListener; each is found only by that listener type, not by
        // its own class.
        single<PricingListener> { HomeTerritoryHintRepository(get(), get(), get()) }
        single<ProfileListener> { TerritoryRepository(get(), get(), get()) }
        // An alias: SonicWorkerTask resolves to the SonicWorkerTaskImpl single of SonicModules, so
        // the task and its implementation are one object.
        single<SonicWorkerTask> { get<SonicWorkerTaskImpl>() }
        single { TerritoryPickerMapper() }
        // ConfigProviderImpl is reached only through the ConfigProvider interface; its two
        // dependencies are resolved by type when it is first requested.
        single<ConfigProvider> { ConfigProviderImpl(get(), get()) }
        single { VersionParser() }
        single { AudioLanguageMerger(get()) }
        single { SonicMetaHolder(get()) }
        single { UserSubscriptionsCoordinator(get()) }
        // androidContext() returns the Context given to Koin at start; if none was given,
        // resolving this provider throws instead of building it.
        single { PlayerNamespaceProvider(androidContext()) }
        // Each of these three player user data classes takes one dependency by type and is its own
        // single, so each is created once, independently of the others.
        single { PlayerUserDataSync(get()) }
        single { PlayerUserDataStore(get()) }
        single { PlayerUserDataCache(get()) }
    }
}

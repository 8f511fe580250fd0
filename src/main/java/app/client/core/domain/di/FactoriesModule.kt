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
    val factoriesModule = module {
        // One holder, so isInitialized() sees the signal that init() sends.
        single { LunaStateMemoryHolder(get()) }
        single(definition = ItemFactory)
        single(definition = ClipsSessionFactory)
        single { LanguageSynchronizer(get(), get(), get(), get(), get(), get()) }
        single { UserSessionSyncUseCase(get(), get(), get(), get()) }
        single { PartnerAttributesStore(get()) }
        single<UserIdProvider> { UserIdRepositoryProvider(get()) }
        single<ArgsHandlerContract> { ArgsHandler(get()) }
        single<ArgsUpdaterContract> { ArgsUpdater(get()) }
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
        single { SonicSessionSyncUseCase(get()) }
        single { SonicUserSyncUseCase(get()) }
        single { UserDataInitializer(get()) }
        single { UserDataSourceHolder(get()) }
        single { UserDataSourceInitializer(get()) }
        single { UserDataSourceStore(get()) }
        single { UserRepositoryHolder(get()) }
        single { GetUserLanguageUseCase(get(), get()) }
        single<UpdateUserLanguage> { UserLanguageUpdater(get(), get()) }
        single<UserEntitlementsChecker> { UserEntitlementsCheckerImpl(get(), get()) }
        single<UserDataRefresher> { UserDataRefresherImpl(get(), get()) }
        single<UserSubscriptionsSource> { UserSubscriptionsStore(get(), get()) }
        single<PlayerPreferences> { PlayerPreferencesRepository(get(), get(), get(), get(), get()) }
        single<PortabilityFlagStore> { get<LanguageEnforcerRepository>() }
        single<PortabilityRepository> { LoginStateRepository(get(), get(), get()) }
        single<UserSubscriptionsUseCase> { UserSubscriptionsRepository(get()) }
        single<LocaleProvider> { DefaultLocaleProvider() }
    }
}

package app.client.core.sdk.di

import app.di.modules4.ArgsMapperDefinition
import app.di.modules4.BasicServiceDefinition
import app.di.modules4.BackupStoreDefinition
import app.di.modules4.BridgeDefinition
import app.di.modules4.ClientCoordinatorDefinition
import app.di.modules4.CombinedStoreDefinition
import app.di.modules4.ConfigScope
import app.di.modules4.ConfigurationStoreDefinition
import app.di.modules4.EmptyServiceDefinition
import app.di.modules4.EnvironmentUrlDefinition
import app.di.modules4.FactoryAdapterDefinition
import app.di.modules4.LunaStoreDefinition
import app.di.modules4.MetaDataSourceDefinition
import app.di.modules4.MetaRepositoryDefinition
import app.di.modules4.ModuleAdapterDefinition
import app.di.modules4.OptionalServiceDefinition
import app.di.modules4.PlainServiceDefinition
import app.di.modules4.ProxyAdapterDefinition
import app.di.modules4.RepositoryProvider
import app.di.modules4.SignalBusDefinition
import app.di.modules4.StatsCoordinatorDefinition
import app.di.modules4.StatsStoreDefinition
import app.di.modules4.TokenInfoExtractorDefinition
import app.di.modules4.TokenTransformerDefinition
import app.error.ErrorMapper
import app.error.ErrorMapper2
import app.key.mappers.LunaErrorMapperTransformer
import app.key.mappers.SonicApiCallTransformer
import app.key.mappers.SonicRepositoryTransformers
import app.key.mappers.SonicTokenTransformer
import app.meta.remote.MetaPersistentDataSource
import app.meta.remote.MetaRepository
import app.playback.CollectionItemsSynchronizer
import app.playback.LunaArgsRepositoryBinder
import app.playback.SonicRepositoryReader
import app.sonic.ConfigStoreHolder
import app.sonic.LunaConfigurationDataStore
import app.sonic.LunaPersistentStore
import app.sonic.SharedPreferencesListener
import app.sonic.SonicClientProvider
import app.account.flow.EligibilityChecker
import app.account.flow.PortabilityListener
import app.account.flow.PortabilityStatusHandler
import app.core.luna.sdk.di.BootstrapRepositoryFactory
import app.core.luna.sdk.di.DecisionFlagsRepositoryFactory
import app.core.luna.sdk.di.ParamsRepositoryFactory
import app.core.luna.sdk.di.SdkQualifiers
import app.core.luna.sdk.di.SonicLabsTokenUpdaterFactory
import app.core.luna.sdk.di.SonicRealmsTokenUpdaterFactory
import app.core.luna.sdk.di.SonicRepositoryFactory
import app.core.luna.sdk.di.SonicSetupTaskImplFactory
import app.sonic.init.SonicSetupTask
import app.sonic.init.SonicTask
import app.sonic.SonicRetryPredicate
import app.sonic.client.report.MetaHolder
import app.sonic.luna.LunaStateMemoryDataSource
import app.sonic.init.SonicInitTask
import app.sonic.init.SonicInitTaskImpl
import app.sonic.init.SonicWorkerTaskImpl
import app.sonic2.SonicLabsService
import app.sonicclient.RealmsClient
import app.sonicclient.SonicClient
import app.version.LunaArgsMapper
import f.a.n.v.repository.LanguageEnforcerRepository
import f.a.n.v.session.LunaStoreWrapper
import f.a.n.v.session.TokenInfoExtractor
import f.a.n.v.session.TokenManager
import app.sonic.storage.LanguagePersistentDataSource
import app.sonic.client.report.RealmHolder
import f.a.n.v.auth.DeviceTokenProvider
import f.a.n.v.auth.TokenProvider
import f.a.n.v.storage.StoreWrapper
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The content API client of the SDK container: the persistent stores, the client holders that
 * LunaInitializer fills on init, the call transformers and the repository built on them.
 */
object SonicModules {
    val sonicModule = module {
        // Stores over the one "lunaAndroid" preferences file (bound as SharedPreferences in
        // DiModules.coreModule); the listener is shared so every observer sees the same updates.
        single<SharedPreferencesListener>(definition = OptionalServiceDefinition)
        single { LunaPersistentStore(get(), get()) }
        single<LanguagePersistentDataSource>(definition = BackupStoreDefinition)
        single<StoreWrapper>(definition = ProxyAdapterDefinition)
        single<LunaStoreWrapper>(definition = LunaStoreDefinition)
        single<LunaConfigurationDataStore>(definition = ConfigurationStoreDefinition)
        // The realm the client works in is the one kept with the init args.
        single<RealmHolder> { get<LunaConfigurationDataStore>() }
        single<TokenProvider> { DeviceTokenProvider(androidContext()) }
        single<MetaPersistentDataSource>(definition = MetaDataSourceDefinition)
        single<MetaRepository>(definition = MetaRepositoryDefinition)
        single<MetaHolder> { get<MetaRepository>() }
        single<LanguageEnforcerRepository>(definition = BridgeDefinition)
        single<LunaStateMemoryDataSource>(definition = SignalBusDefinition)

        // The holders are singles: init sets their clients once and every reader sees them. The
        // clients themselves are factories, so a lookup after a new init gets the new client.
        single<SonicClientProvider>(definition = EmptyServiceDefinition)
        factory<SonicClient>(definition = RepositoryProvider)
        single<ConfigStoreHolder>(definition = PlainServiceDefinition)
        factory<SonicLabsService>(definition = ConfigScope)
        single<RealmsClient>(definition = EnvironmentUrlDefinition)
        single(definition = BasicServiceDefinition)
        single { ErrorMapper() }
        single { ErrorMapper2() }
        single<TokenInfoExtractor>(definition = TokenInfoExtractorDefinition)
        single<SonicInitTaskImpl>(definition = ModuleAdapterDefinition)
        single<SonicInitTask> { get<SonicInitTaskImpl>() }
        single<SonicWorkerTaskImpl>(definition = FactoryAdapterDefinition)

        // Every call of the repository passes through these transformers.
        single<SonicTokenTransformer.Factory>(definition = TokenTransformerDefinition)
        single<SonicRetryPredicate>(definition = ClientCoordinatorDefinition)
        single<SonicApiCallTransformer.Factory>(definition = StatsCoordinatorDefinition)
        single<LunaErrorMapperTransformer.Factory>(definition = StatsStoreDefinition)
        single<SonicRepositoryTransformers>(definition = CombinedStoreDefinition)
        single<LunaArgsMapper>(definition = ArgsMapperDefinition)

        single(definition = SonicRepositoryFactory)
        // The init steps: the realms and the labs token tasks, two SonicTasks told apart by their
        // qualifiers, and what ParamsRepository and the bootstrap build on them.
        single<SonicTask>(SdkQualifiers.primarySonicTaskQualifier, definition = SonicRealmsTokenUpdaterFactory)
        single<SonicTask>(SdkQualifiers.secondarySonicTaskQualifier, definition = SonicLabsTokenUpdaterFactory)
        single<PortabilityStatusHandler>(definition = ParamsRepositoryFactory)
        single<SonicSetupTask>(definition = SonicSetupTaskImplFactory)
        single<PortabilityListener>(definition = BootstrapRepositoryFactory)
        single<EligibilityChecker>(definition = DecisionFlagsRepositoryFactory)
        single { SonicRepositoryReader(get()) }
        single { LunaArgsRepositoryBinder(get(), get()) }
        single { CollectionItemsSynchronizer(get(), get(), get()) }
    }
}

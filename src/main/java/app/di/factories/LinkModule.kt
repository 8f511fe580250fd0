package app.di.factories

import app.cast.auth.AuthMigrationManager
import app.links.data.AuthInteractionHolder
import app.links.data.AuthStatusUpdater
import app.links.data.ConfigHolder
import app.links.data.ConfigLoader
import app.links.data.ConfigUseCaseHolder
import app.links.data.ContentRepoStub
import app.links.data.ContentRepositoryHolder
import app.links.data.Endpoints
import app.links.data.FavoriteStateHolder
import app.links.data.FavoritesHolder
import app.links.data.FavoritesRepoHolder
import app.links.data.ItemUpdatePublisher
import app.links.data.LinkedContentLoader
import app.di2.LunaSdkHolder
import app.links.data.LunaSdkReference
import app.links.data.SplashTokenHolder
import app.links.data.UrlEventSender
import app.links.data.WelcomePageLoader

// Singleton bindings for the links feature
object LinkModule {
val module = org.koin.dsl.module {
    // Each single is built once, on first lookup, then shared. The type argument is the lookup
    // key, not the factory name. Callers must request exactly these types.
    single<LinkedContentLoader>(definition = CacheFactory.INSTANCE)
    single<ContentRepoStub>(definition = SubscriptionFactory.INSTANCE)
    single<WelcomePageLoader>(definition = AuthFactory.INSTANCE)
    single<FavoritesHolder>(definition = AnalyticsFactory.INSTANCE)
    single<FavoriteStateHolder>(definition = ImageFactory.INSTANCE)
    single<FavoritesRepoHolder>(definition = ApiFactory.INSTANCE)
    single<UrlEventSender>(definition = PinFactory.INSTANCE)
    single<SplashTokenHolder>(definition = ProgressFactory.INSTANCE)
    single<LunaSdkHolder>(definition = LocaleFactory.INSTANCE)
    single<LunaSdkReference>(definition = ConfigRepositoryFactory.INSTANCE)
    single<ItemUpdatePublisher>(definition = HomeRepositoryFactory.INSTANCE)
    single<ConfigHolder>(definition = PlaybackRepositoryFactory.INSTANCE)
    single<AuthInteractionHolder>(definition = DeviceInfoFactory.INSTANCE)
    single<AuthStatusUpdater>(definition = SessionFactory.INSTANCE)
    single<ConfigLoader>(definition = ProfileFactory.INSTANCE)
    single<ContentRepositoryHolder>(definition = DownloadFactory.INSTANCE)
    // This type comes from the auth package but is registered here alongside the links bindings,
    // so it resolves from this module too.
    single<AuthMigrationManager>(definition = StreamFactory.INSTANCE)
    single<Endpoints>(definition = ClockFactory.INSTANCE)
    single<ConfigUseCaseHolder>(definition = UserFactory.INSTANCE)
}
}

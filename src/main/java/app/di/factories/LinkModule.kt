/*
 * Registers nineteen Koin singletons for the links feature, each binding one type to a factory
 * object passed as its definition. Koin builds each instance on first request and hands that same
 * instance to every later lookup, so the order of these lines does not set construction order.
 */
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
/**
 * Takes effect only once this module is passed to Koin's module loading.
 */
val module = org.koin.dsl.module {
    single<LinkedContentLoader>(definition = CacheFactory)
    single<ContentRepoStub>(definition = SubscriptionFactory)
    single<WelcomePageLoader>(definition = AuthFactory)
    single<FavoritesHolder>(definition = AnalyticsFactory)
    single<FavoriteStateHolder>(definition = ImageFactory)
    single<FavoritesRepoHolder>(definition = ApiFactory)
    single<UrlEventSender>(definition = PinFactory)
    single<SplashTokenHolder>(definition = ProgressFactory)
    // override = true lets this LunaSdkHolder binding replace one already declared for the same
    // type in another loaded module; without it Koin can reject the duplicate.
    single<LunaSdkHolder>(override = true, definition = LocaleFactory)
    single<LunaSdkReference>(definition = ConfigRepositoryFactory)
    single<ItemUpdatePublisher>(definition = HomeRepositoryFactory)
    single<ConfigHolder>(definition = PlaybackRepositoryFactory)
    single<AuthInteractionHolder>(definition = DeviceInfoFactory)
    single<AuthStatusUpdater>(definition = SessionFactory)
    single<ConfigLoader>(definition = ProfileFactory)
    single<ContentRepositoryHolder>(definition = DownloadFactory)
    single<AuthMigrationManager>(definition = StreamFactory)
    single<Endpoints>(definition = ClockFactory)
    single<ConfigUseCaseHolder>(definition = UserFactory)
}
}

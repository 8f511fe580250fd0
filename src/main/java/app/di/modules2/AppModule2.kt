/*
 * Declares the Koin module that binds app interfaces to their definition objects. Most bindings
 * are singletons that Koin creates lazily on first request, so the order of declarations here does
 * not need to follow their dependencies.
 */
package app.di.modules2

import app.analytics.events.*
import app.dialog.DialogBuilder
import app.errors.reporting.ErrorReporter
import app.errors.reporting.UserErrorContext
import app.inapp.InAppActivityHandler
import app.inapp.InAppDependencies
import app.luna.feature.UserRepository
import app.playlist.presenter.EntitlementChecker
import app.settings.PageSource
import app.storage.prefs.AppPreferences
import app.storage.prefs.SplashScreenPreferences
import app.text.source.TextSource
import app.ui.setup.AuthCookieMigrator
import app.ui.setup.NavItemProvider
import app.deeplink.DeepLinkParser
import app.luna.feature.LoginFeature.AuthModeCallback
import org.koin.dsl.module

val appModule = module {
    single<PageSource>(definition = StorageBridgeDefinition)
    single<AuthModeCallback>(definition = ContextProviderDefinition)
    single<NavItemProvider>(definition = HeaderProviderDefinition)
    single<DialogBuilder>(definition = LunaDialogDefinition)
    single<EntitlementChecker>(definition = AccountRepositoryDefinition)
    single<List<DeepLinkParser>>(definition = ModuleListDefinition)
    single<ErrorReporter>(definition = TrackingServiceDefinition)
    // Callers asking for TextSource get an AuthCookieMigrator built from both preference stores.
    single<TextSource> { AuthCookieMigrator(get<AppPreferences>(), get<SplashScreenPreferences>()) }
    // Resolves the ErrorReporter bound above, so this receives whatever TrackingServiceDefinition
    // produces.
    single { UserErrorContext(get<ErrorReporter>(), get<UserRepository>()) }
    // With no type argument, the binding is keyed by the type that TrackingServiceFactory returns.
    single(definition = TrackingServiceFactory)
    // This is factory rather than single, so every get creates a new instance.
    factory(definition = ContextStoreDefinition)
    // build flavor check, resolved at build time
    if ("googlePlay" == "googlePlay") {
        // Both bindings exist only inside the flavor check above.
        single<InAppActivityHandler>(definition = BlueshiftAnalyticsDefinition)
        single<InAppDependencies>(definition = BlueshiftTrackerDefinition)
    }
}

/*
 * Holds the app's entry point to Luna: it pulls its collaborators from Koin lazily and exposes
 * them through properties and getters. The main flow is init, which logs the arguments, binds them
 * to the repository, and for realm arguments also updates the stored args on the IO context. It
 * then syncs the language, registers plugins, marks the state as initialized and refreshes player
 * preferences. isInitialized reads the state that this chain sets, and launchActivity starts the
 * main screen.
 */
package app.luna

import app.user.error.ErrorOverlayViewFactory
import app.user.error.ErrorViewFactory
import android.content.Context
import android.content.Intent
import app.coroutines.CoroutineContextProvider
import app.di.modules5.AppKoinComponent
import app.di.modules5.PropertyKeys
import app.subscription.model.PlayerConfig as LunaConfig
import app.playback.CollectionItemsSynchronizer
import app.playback.LunaArgsRepositoryBinder
import app.playback.SonicRepositoryReader
import app.playback.args.ArgsHandlerContract
import app.playback.args.ArgsUpdaterContract
import app.language.update.LanguageSynchronizer
import app.playback.memory.LunaStateMemoryHolder
import app.error.ErrorConstants
import app.luna.feature.ArticleFeature
import app.luna.feature.BaseUrlFeature
import app.luna.feature.BrowseFeature
import app.user.tracking.EventTracker
import app.luna.feature.FlagsFeature
import app.luna.feature.LoginFeature
import app.luna.feature.NavBarFeature
import app.luna.feature.ProfilesFeature
import app.luna.feature.UserRepository
import app.iap.IapFlowController
import app.error.consumers.MetaPluginBinder
import app.luna.feature.TerritoryFeature
import app.collection.component.PageTemplateEngine
import app.sonic.luna.LunaStateMemoryDataSource
import app.image.glide.AppRestarter
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxCompletable
import org.koin.core.inject
import timber.log.Timber

/**
 * Koin-aware component, so each field below resolves its binding from the app's container rather
 * than taking constructor arguments.
 */
class LunaInitializer : AppKoinComponent {

    /**
     * An activity that initializes Luna itself (the splash).
     */
    interface LunaAvailability
    /**
     * Each Lazy field resolves its binding only on the first read of value, so building this class
     * does not create any of these objects.
     */
    private val setUpSonicClientUseCase: Lazy<LunaArgsRepositoryBinder> = inject()
    private val rxSonicRepository: Lazy<SonicRepositoryReader> = inject()
    private val sonicRepository: Lazy<CollectionItemsSynchronizer> = inject()
    private val enforceUserLanguageUseCase: Lazy<LanguageSynchronizer> = inject()
    private val lunaStateMemoryDataSource: Lazy<LunaStateMemoryDataSource> = inject()
    val lunaFeatureFlags: Lazy<LunaStateMemoryHolder> = inject()
    /**
     * Resolved by the phone property key rather than by type; launchActivity uses it to choose the
     * portrait intent action.
     */
    private val portraitEnabled: Lazy<Boolean> = inject(PropertyKeys.IS_PHONE_KEY)
    val sonicClientUseCase: Lazy<AppRestarter> = inject()
    private val errorTransformerConstants: Lazy<ErrorConstants> = inject()
    private val argsRepository: Lazy<ArgsHandlerContract> = inject()
    private val setupLabsWithRealm: Lazy<ArgsUpdaterContract> = inject()
    private val coroutineContextProvider: Lazy<CoroutineContextProvider> = inject()
    /**
     * The JVM name makes the getter lunaConfigurationDataStore(). Otherwise it would clash with
     * the explicit getLunaConfigurationDataStore() below, which has the same signature.
     */
    @get:JvmName("lunaConfigurationDataStore")
    val lunaConfigurationDataStore: LoginFeature by inject()
    private val iapFlowController: Lazy<IapFlowController> = inject()
    /**
     * Renamed for the same reason, since getRealmsClient() below would otherwise have the same JVM
     * signature.
     */
    @get:JvmName("realmsClient")
    val realmsClient: NavBarFeature by inject()
    val pageTemplateEngine: Lazy<PageTemplateEngine> = inject()
    private val userProfilesDataStore: Lazy<ArticleFeature> = inject()
    private val videoAnalyticsFeature: Lazy<MetaPluginBinder> = inject()
    private val brandsClient: Lazy<TerritoryFeature> = inject()
    internal val lunaPluginsFeature: Lazy<EventTracker> = inject()
    val userFeature: Lazy<BrowseFeature> = inject()
    private val globalConfigClient: Lazy<FlagsFeature> = inject()
    /**
     * Delegated with by, so callers read the repository directly rather than through value; it
     * still resolves on first access.
     */
    val userProfileRepository: UserRepository by inject()
    private val profileRepository: Lazy<ProfilesFeature> = inject()
    private val baseUrlFeature: Lazy<BaseUrlFeature> = inject()

    /**
     * The login feature: sign-in state, token and entitlement.
     */
    val authFeature: LoginFeature get() = lunaConfigurationDataStore

    /**
     * The content use cases (shows, videos, search).
     */
    val contentFeature: BrowseFeature get() = userFeature.value

    /**
     * The configuration named in the init args, fetched on each read; blocks the calling thread.
     * A failure is thrown as the API gave it (blockingGet wraps a checked one, such as an
     * HttpError, in a RuntimeException), so that the splash's error mapper reads its status.
     */
    val lunaConfig: LunaConfig get() = try {
        getConfig().blockingGet()
    } catch (e: RuntimeException) {
        // For example, an HttpError wrapped by blockingGet in a plain RuntimeException is
        // unwrapped and thrown itself. An IllegalStateException is a subclass, so it is rethrown
        // unchanged, as is a plain RuntimeException with no cause.
        throw e.cause?.takeIf { e.javaClass == RuntimeException::class.java } ?: e
    }

    fun getLunaConfigurationDataStore(): LoginFeature {
        return lunaConfigurationDataStore
    }

    @Deprecated(
        message = "Passing config alias via params is being removed",
        replaceWith = ReplaceWith("getConfig(alias)")
    )
    /**
     * Returns the repository's Single without subscribing; lunaConfig is what blocks on it.
     */
    fun getConfig(): Single<LunaConfig> {
        return rxSonicRepository.value.getConfig()
    }

    internal fun getLunaPluginsFeature(): EventTracker {
        return lunaPluginsFeature.value
    }

    fun getRealmsClient(): NavBarFeature {
        return realmsClient
    }

    fun getUserFeature(): BrowseFeature {
        return userFeature.value
    }

    fun getVideoAnalyticsFeature(): MetaPluginBinder {
        return videoAnalyticsFeature.value
    }

    /**
     * The logging runs at call time, and withArgs is also invoked at call time. The deferred and
     * lambda steps run only when the returned Completable is subscribed, in the order written. A
     * failure in any step ends the chain with that error and skips every step after it.
     */
    fun init(args: LunaArgs): Completable {
        // Logs the arguments used for the initialisation
        when (args) {
            is LunaArgs.Brand -> {
                "Brand name: ${args.brand}".orFail()
            }

            is LunaArgs.RealmArgs -> {
                // Only RealmArgs carry a url and realm, so only they are logged here.
                args.url.orFail()
                args.realm.orFail()
            }
        }

        with(args) {
            // deviceId, userAgent and brandId are never logged.
            product.orFail()
            configName.orFail()
            clientId.orFail()
            osName.orFail()
            appName.orFail()
            appVersionName.orFail()
            homeTerritoryHint.orFail()
            homeTerritoryHint.orFail()
        }

        // This binding must finish before the realm update and the later steps, because andThen
        // subscribes to each one only after the previous one completes.
        return setUpSonicClientUseCase.value
            .withArgs(args)
            .andThen(rxCompletable(coroutineContextProvider.value.getIoContext()) {
                (args as? LunaArgs.RealmArgs)?.let { setupLabsWithRealm.value.updateArgs(it) }
            })
            .andThen(
                Completable.defer { enforceUserLanguageUseCase.value.synchronizeLanguage() }
                    .andThen(Completable.fromAction { videoAnalyticsFeature.value.registerLunaPlugins() })
                    .andThen(Completable.fromAction { lunaStateMemoryDataSource.value.onInitialized() })
                    .andThen(Completable.defer { userProfileRepository.refreshPlayerUserPreferences() })
            )
    }

    /**
     * Logs one of the init arguments; a blank one is logged as it is.
     */
    private fun String.orFail() {
        // Debug logs go under one fixed tag, so all init arguments can be filtered together.
        Timber.tag("LunaInitializer").d(this)
    }

    fun isInitialized(): Boolean {
        // True once the subject holds any value, whatever that value is. A null current value
        // means the subject has not been given one yet.
        return lunaStateMemoryDataSource.value.initializedSubject.value != null
    }

    /**
     * Onboarding (the welcome pages that offer the TV provider sign-in) is for a user who is not
     * signed in.
     */
    fun isOnboardingRequired(): Boolean = authFeature.userToken.isDenied()

    /**
     * Builds the overlays that pages show in place of content that failed to load; the app may
     * put its own in place of the default.
     */
    var errorViewFactory: ErrorViewFactory = ErrorOverlayViewFactory()

    fun launchActivity(activityContext: Context, defaultTabIndex: Int = 0) {
        // With a package name of app.x on a phone this gives the action app.x-portrait; otherwise
        // the action is just app.x.
        val intent = Intent(activityContext.packageName + if (portraitEnabled.value) "-portrait" else "")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("DEFAULT_TAB_INDEX", defaultTabIndex)
        // CLEAR_TOP brings an existing instance of the target activity to the top and finishes the
        // activities above it. The receiver reads the tab from the DEFAULT_TAB_INDEX extra, which
        // is 0 unless a caller passes another index.
        activityContext.startActivity(intent)
    }

    /**
     * Each subclass overrides these properties and passes the same values up, so code holding a
     * LunaArgs reads them without knowing the variant.
     */
    sealed class LunaArgs(
        open val configName: String,
        open val clientId: String,
        open val appName: String,
        open val appVersionName: String,
        open val product: String,
        open val deviceId: String,
        open val osName: String,
        open val userAgent: String,
        open val brandId: String,
        open val homeTerritoryHint: String
    ) {
        /**
         * Every common value must be given explicitly. The extra brand field is what init logs for
         * this variant.
         */
        data class Brand(
            val brand: String,
            override val configName: String,
            override val clientId: String,
            override val appName: String,
            override val appVersionName: String,
            override val product: String,
            override val deviceId: String,
            override val osName: String,
            override val userAgent: String,
            override val brandId: String,
            override val homeTerritoryHint: String
        ) : LunaArgs(
            configName,
            clientId,
            appName,
            appVersionName,
            product,
            deviceId,
            osName,
            userAgent,
            brandId,
            homeTerritoryHint
        )

        /**
         * Arguments for a known realm on a known host: [url] is the content API base URL. Unlike
         * Brand, this variant defaults deviceId, osName, userAgent and the territory hint to empty
         * strings.
         */
        data class RealmArgs(
            val url: String,
            override val brandId: String,
            override val configName: String,
            override val clientId: String,
            override val appName: String,
            override val appVersionName: String,
            override val product: String,
            override val deviceId: String = "",
            override val osName: String = "",
            override val userAgent: String = "",
            val realm: String,
            val territory: String = ""
        ) : LunaArgs(
            configName,
            clientId,
            appName,
            appVersionName,
            product,
            deviceId,
            osName,
            userAgent,
            brandId,
            territory
        )
    }

    /**
     * A single yes/no check for implementers to answer.
     */
    interface Flag {
        fun isEnabled(): Boolean
    }
}

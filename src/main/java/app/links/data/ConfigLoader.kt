package app.links.data

import app.debug.pages.LunaConfigSaver
import app.luna.LunaInitializer
import app.subscription.model.PlayerConfig
import com.veltavo.tve.data.model.AuthenticationConfig
import com.veltavo.tve.data.model.Config
import com.veltavo.tve.data.model.CustomConfig
import com.veltavo.tve.data.model.EventsConfig
import com.veltavo.tve.data.model.FeaturesConfig
import com.veltavo.tve.data.model.NavigationConfig
import com.veltavo.tve.data.model.Versions
import io.reactivex.subjects.BehaviorSubject
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * The app's custom configuration (features, events, authentication, navigation, versions), read
 * from the config document the content API serves. Until a config is saved every section is
 * absent.
 */
class ConfigLoader(private val lunaInitializer: LunaInitializer) : LunaConfigSaver {

    /**
     * The custom sections of the last config saved.
     */
    @Volatile
    var custom: CustomConfig = CustomConfig()
        private set

    /**
     * Emits the custom config each time one is saved; a late subscriber gets the latest one.
     */
    val configLoadedSubject: BehaviorSubject<CustomConfig> = BehaviorSubject.create()

    val featuresConfig: FeaturesConfig?
        get() = custom.features

    fun getAuthenticationConfig(): AuthenticationConfig? = custom.authentication

    fun getEventsConfig(): EventsConfig? = custom.events

    fun getNavigationConfig(): NavigationConfig? = custom.navigation

    fun getVersions(): Versions? = custom.versions

    /**
     * Reads the custom sections from the config's JSON (`{"customConfigJson": {...}}`). A config
     * that does not parse leaves the previous one in place.
     */
    override fun saveLunaConfig(lunaConfig: PlayerConfig) {
        val parsed = try {
            json.decodeFromString(Config.serializer(), lunaConfig.configJson).customConfigJson
        } catch (e: Exception) {
            Timber.e(e, "Config not readable")
            return
        }
        custom = parsed
        configLoadedSubject.onNext(parsed)
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}

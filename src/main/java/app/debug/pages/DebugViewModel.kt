package app.debug.pages

import android.content.Context
import android.os.Bundle
import android.view.View
import app.collection.component.ContainerType
import app.collection.component.PageLoadRequest
import app.luna.LunaInitializer
import app.luna.UiStrings
import app.luna.feature.NavBarFeature
import app.sonic.LunaConfigurationDataStore
import app.subscription.model.PlayerConfig
import app.ui.errors.UserRepositoryHolder
import io.reactivex.disposables.b
import o.r.k0
import o.r.y

class DebugViewModel(
    val navigationFeature: NavBarFeature,
    val clearUserDataUseCase: UserRepositoryHolder,
    val lunaConfigurationDataStore: LunaConfigurationDataStore,
    val lunaSdk: LunaInitializer = LunaInitializer(),
    val lunaConfigParser: LunaConfigSaver
) : k0() {

    val lunaConfigName = y(lunaConfigurationDataStore.persistentStore["lunaConfigName", ""])
    val lunaConfigRealm = y(lunaConfigurationDataStore.persistentStore["lunaConfigRealm", ""])
    val lunaConfigSite = y(lunaConfigurationDataStore.persistentStore["lunaConfigSite", ""])
    val lunaConfigEnvironment = y(lunaConfigurationDataStore.lunaConfigUrl)
    val progressVisibility = y<Int>()
    val isFormEnabled = y<Boolean>()
    val contentVisibility = y<Boolean>()
    val isSaveEnabled = y<Boolean>()
    val errorMessage = y<String>()
    val emptyFieldMessage = y<Int>()
    val statusMessage = y<Int>()
    val sdkStatusMessage = y<Int>()
    var disposable: b? = null

    var isLoading = false

    /**
     * Returns true when value is blank, whitespace-only included, and sets the empty-field error.
     * Otherwise it clears the message.
     */
    fun validateField(value: String, field: y<Int>): Boolean {
        val isEmpty = value.isBlank()
        field.m(if (isEmpty) UiStrings.debug_empty_field_error else UiStrings.empty)
        return isEmpty
    }

    fun navigateToPage(page: String) {
        // Blank paths are dropped without navigating.
        if (page.isBlank()) return

        // A leading slash is added when missing, so "home" becomes "/home" and "/home" passes
        // through unchanged.
        val realPage = if (page.first() != '/') {
            "/$page"
        } else {
            page
        }

        navigationFeature.navigateToPage(PageLoadRequest(pagePath = realPage, containerType = ContainerType.Page))
    }

    private fun executeSdkRequest(args: LunaInitializer.LunaArgs.RealmArgs): io.reactivex.f_2 = lunaSdk.init2(args)

    private fun loadSdkStatus() = lunaSdk.getLunaConfig()

    private fun saveConfigAsync(lunaConfig: PlayerConfig): io.reactivex.f_2 {
        return io.reactivex.b.i { persistLunaConfig(lunaConfig) }
    }

    private fun persistLunaConfig(lunaConfig: PlayerConfig) {
        lunaConfigParser.saveLunaConfig(lunaConfig)
    }

    private fun fetchSdkConfig(): io.reactivex.f_2 {
        return lunaSdk.getRealmsClient().n()
    }

    /**
     * Hides content and locks the form while a request is in flight.
     */
    private fun onLoadingStarted(
        disposable: b
    ) {
        progressVisibility.m(View.VISIBLE)
        contentVisibility.m(false)
        isFormEnabled.m(false)
        isLoading = true
    }

    /**
     * Restores content and clears isLoading.
     */
    private fun onLoadingFinished() {
        progressVisibility.m(View.GONE)
        contentVisibility.m(true)
        isLoading = false
    }

    fun sendDebugBundle(context: Context?) {
        context?.let {
            val extras = Bundle()
            // restart always receives a fresh, empty Bundle. A null context skips the call
            // entirely.
            lunaSdk.sonicClientUseCase.value.restart(extras)
        }
    }

    private fun onLoadError(e: Throwable) {
        errorMessage.m(e.message)
    }

    override fun c() {
        disposable?.dispose()
    }
}

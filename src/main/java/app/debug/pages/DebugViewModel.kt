/*
 * View model for the debug screen. It exposes LiveData for a configuration form, prefilled from
 * the persistent store, and checks the entered fields. Valid input is written to
 * LunaConfigurationDataStore, and then a restart is requested through the SDK's sonic client. It
 * also opens typed page paths through NavBarFeature. In fetchSdkConfig, validation must finish
 * before anything is stored, and storing must come before the restart.
 */
package app.debug.pages

import android.content.Context
import android.os.Bundle
import android.view.View
import app.collection.component.ClickAction
import app.collection.component.PageLoadRequest
import app.luna.LunaInitializer
import app.luna.UiStrings
import app.luna.feature.NavBarFeature
import app.luna.feature.NavBarFeature.Companion.navigateToPage
import app.sonic.LunaConfigurationDataStore
import app.subscription.model.PlayerConfig
import app.ui.errors.UserRepositoryHolder
import io.reactivex.disposables.Disposable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

class DebugViewModel(
    val navigationFeature: NavBarFeature,
    val clearUserDataUseCase: UserRepositoryHolder,
    val lunaConfigurationDataStore: LunaConfigurationDataStore,
    val lunaSdk: LunaInitializer = LunaInitializer(),
    val lunaConfigParser: LunaConfigSaver
) : ViewModel() {

    /**
     * Read once at construction, with an empty string when the key is missing; later changes to
     * the store do not update these LiveData values.
     */
    val lunaConfigName = MutableLiveData(lunaConfigurationDataStore.getPersistentStore().getStringOrDefault("lunaConfigName", ""))
    val lunaConfigRealm = MutableLiveData(lunaConfigurationDataStore.getPersistentStore().getStringOrDefault("lunaConfigRealm", ""))
    val lunaConfigSite = MutableLiveData(lunaConfigurationDataStore.getPersistentStore().getStringOrDefault("lunaConfigSite", ""))
    val lunaConfigEnvironment = MutableLiveData(lunaConfigurationDataStore.getLunaConfigUrl())
    val progressVisibility = MutableLiveData<Int>()
    val isFormEnabled = MutableLiveData<Boolean>()
    val contentVisibility = MutableLiveData<Boolean>()
    val isSaveEnabled = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val emptyFieldMessage = MutableLiveData<Int>()
    val statusMessage = MutableLiveData<Int>()
    val sdkStatusMessage = MutableLiveData<Int>()
    var disposable: Disposable? = null

    var isLoading = false

    /**
     * The return value means "invalid": it is true when the value is blank. For "  " it sets the
     * error string id and returns true; otherwise it clears the field to UiStrings.empty.
     */
    fun validateField(value: String, field: MutableLiveData<Int>): Boolean {
        val isEmpty = value.isBlank()
        field.setValue(if (isEmpty) UiStrings.debug_empty_field_error else UiStrings.empty)
        return isEmpty
    }

    fun navigateToPage(page: String) {
        if (page.isBlank()) return

        // The blank check above means page has at least one character, so first() cannot throw.
        // "home" becomes "/home" and "/home" stays as it is.
        val realPage = if (page.first() != '/') {
            "/$page"
        } else {
            page
        }

        // Opened from the application's context, so the modal starts in a new task (a close click).
        navigationFeature.navigateToPage(PageLoadRequest(targetPage = realPage, pageLoadRequestContext = ClickAction.CloseClick))
    }

    /**
     * Stores the entered configuration and restarts the app, which sets the SDK up with it on the
     * next start. Nothing is stored while the name, realm or server URL is blank; each blank field
     * shows its error.
     */
    fun fetchSdkConfig(context: Context?, configName: String, realm: String, site: String, serverUrl: String) {
        // listOf runs all three checks before any, so every blank field gets its own message
        // instead of stopping at the first one. The site is not checked and may be stored empty.
        val hasEmptyField = listOf(
            validateField(configName, emptyFieldMessage),
            validateField(realm, statusMessage),
            validateField(serverUrl, sdkStatusMessage)
        ).any { it }
        if (hasEmptyField) return

        // Stored before sendDebugBundle so the restart reads these values.
        with(lunaConfigurationDataStore) {
            setLunaConfigName(configName)
            setLunaConfigRealm(realm)
            setLunaConfigSite(site)
            setLunaConfigUrl(serverUrl)
        }
        sendDebugBundle(context)
    }

    private fun executeSdkRequest(args: LunaInitializer.LunaArgs.RealmArgs): io.reactivex.CompletableSource = lunaSdk.init(args)

    private fun loadSdkStatus() = lunaSdk.getConfig()

    /**
     * Completable.fromAction runs the save only when the result is subscribed, and an exception
     * from the saver becomes the completable's error.
     */
    private fun saveConfigAsync(lunaConfig: PlayerConfig): io.reactivex.CompletableSource {
        return io.reactivex.Completable.fromAction { persistLunaConfig(lunaConfig) }
    }

    private fun persistLunaConfig(lunaConfig: PlayerConfig) {
        lunaConfigParser.saveLunaConfig(lunaConfig)
    }

    private fun fetchSdkConfig(): io.reactivex.CompletableSource {
        return lunaSdk.getConfig().ignoreElement()
    }

    /**
     * Puts the screen into its loading state: progress shown, content hidden, form disabled.
     */
    private fun onLoadingStarted(
        disposable: Disposable
    ) {
        progressVisibility.setValue(View.VISIBLE)
        contentVisibility.setValue(false)
        isFormEnabled.setValue(false)
        isLoading = true
    }

    private fun onLoadingFinished() {
        progressVisibility.setValue(View.GONE)
        contentVisibility.setValue(true)
        isLoading = false
    }

    /**
     * The context only decides whether anything happens: with null nothing restarts, and otherwise
     * the restart gets an empty Bundle.
     */
    fun sendDebugBundle(context: Context?) {
        context?.let {
            val extras = Bundle()
            lunaSdk.sonicClientUseCase.value.restart(extras)
        }
    }

    /**
     * errorMessage becomes null when the throwable has no message.
     */
    private fun onLoadError(e: Throwable) {
        errorMessage.setValue(e.message)
    }

    /**
     * Disposes any subscription kept in disposable when the view model is destroyed.
     */
    override fun onCleared() {
        disposable?.dispose()
    }
}

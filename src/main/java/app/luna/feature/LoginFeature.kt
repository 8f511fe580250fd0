package app.luna.feature

import android.content.Context
import android.content.Intent
import app.luna.page.ResultState
import app.playback.auth.AuthRepositoryConsumer
import app.playback.auth.AuthRepositoryHolder
import app.playback.auth.AuthRepositoryProvider
import app.playback.auth.AuthStateSource
import app.playback.auth.LoginErrorHandler
import app.playback.auth.LoginStateObservable
import app.playback.auth.LogoutErrorHandler
import app.playback.auth.PurchaseTokenUpdater
import app.playback.auth.SessionErrorHandler
import app.playback.auth.UpdateUserTokenUseCase
import app.subscription.model.Entitlement
import app.subscription.model.NavBarViewModel
import app.user.tracking.EventTracker
import com.veltavo.luna.presentation.LunaWebAuthActivity

/**
 * Feature which exposes login
 */
class LoginFeature(
    observeUserLoginStateUseCase: LoginStateObservable,
    getUserLoginStateUseCase: AuthRepositoryProvider,
    logoutUseCase: AuthRepositoryHolder,
    restorePurchaseLoginUseCase: PurchaseTokenUpdater,
    userAnalyticsFeature: EventTracker,
    linkDeviceUseCase: AuthRepositoryConsumer,
    lunaPreferences: NavBarViewModel,
    arkoseAuthenticationUseCase: LoginErrorHandler,
    reCaptchaAuthenticationUseCase: SessionErrorHandler,
    basicAuthenticationUseCase: LogoutErrorHandler,
    updateUserTokenUseCase: UpdateUserTokenUseCase,
    loginWithGoogleOAuthTokenUseCase: AuthStateSource,
    ) : Feature<LoginFeature.Config>() {

    /**
     * callbackHandler is a mutable var with a null default, so it can be swapped after initialize.
     */
    data class Config(
        var callbackHandler: AuthModeCallback? = null
    )

    /**
     * Callbacks used to configure [LoginFeature]
     */
    interface AuthModeCallback {
        /**
         * Called with the selected [authMode].
         */
        fun onAuthModeSelected(context: Context, authMode: ResultState)
    }

    /**
     * Property : Use case to observe whether the user is logged in.
     */
    private val observeLoginStateUseCase = observeUserLoginStateUseCase

    /**
     * Property : Use case to get a handle to the user token.
     */
    private val getLoginStateUseCase = getUserLoginStateUseCase

    /**
     * Property : User case to logout.
     */
    val logoutUseCase = logoutUseCase

    val lunaPreferences = lunaPreferences

    private val updateUserTokenUseCase = updateUserTokenUseCase

    /**
     * The use case that replaces the user's token.
     */
    fun getUpdateUserTokenUseCase(): UpdateUserTokenUseCase = updateUserTokenUseCase

    /**
     * Sets the page the web sign-in opens (see LunaAuthViewModel.authPath).
     */
    fun updateWebAuthLoginUrl(url: String) {
        lunaPreferences.subtitle = url
    }

    /**
     * The [Entitlement] parsed from the stored user token.
     */
    val userToken: Entitlement
        get() {
           // The token is read from this store's preferences, not from the login-state observable.
           val tokenStore = getLoginStateUseCase.authRepository.loginPersistentDataSource
           // A missing USER_TOKEN entry yields the empty default, which is passed to
           // parseAuthStatus as is.
           return tokenStore.parseAuthStatus(tokenStore.getUserToken())
        }

    /**
     * Observes the user's login state.
     */
    fun observeLoginState() = observeLoginStateUseCase.observeLoginState()

    /**
     * Static helper that takes the feature explicitly.
     */
    companion object {
    // If subtitle or footerText is blank, the configured callback handler is called instead (throws
    // without one); only when both are non-blank is LunaWebAuthActivity started.
    fun launchWebAuth(feature: LoginFeature, context: Context) {
        // A blank stored value requires the configured callback handler
        if (feature.lunaPreferences.subtitle.isNullOrBlank() || feature.lunaPreferences.footerText.isNullOrBlank()) {
            val config = feature.config
            val handler = config?.callbackHandler ?: throw NullPointerException()
            handler.onAuthModeSelected(context, ResultState.Success)
            return
        }
        val intent = Intent(context, LunaWebAuthActivity::class.java).apply {
            putExtra("LAUNCH_MODE", ResultState.Success)
        }
        // No FLAG_ACTIVITY_NEW_TASK is set, so context should be an Activity; Android rejects
        // starts from other contexts without it.
        context.startActivity(intent)
    }
    }
}

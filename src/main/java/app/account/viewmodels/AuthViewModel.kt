/*
 * Drives the web sign-in screen: it reads AuthResult values from the holder, publishes new ones
 * through the updater, builds the sign-in page URL from the authentication config and DeviceInfo2,
 * and maps page-load outcomes to results. When cleared it drops its subscriptions and sets the
 * status back to AuthIdle.
 */
package app.account.viewmodels

import android.net.Uri
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.deeplink.DeepLinkRouter
import app.device.info.WebAuthTokenBuilder
import app.links.data.AuthInteractionHolder
import app.links.data.AuthStatusUpdater
import app.links.data.ConfigLoader
import app.links.model.AuthResult
import app.luna.page.PageLoadState
import app.luna.LunaInitializer
import app.ui.setup.DeviceInfo2

class AuthViewModel(
        val lunaSDK: LunaInitializer,
        val authInteractionUseCase: AuthInteractionHolder,
        val setAuthInteractionUseCase: AuthStatusUpdater,
        val webAuthTokenPayloadHandler: WebAuthTokenBuilder,
        val deepLinker: DeepLinkRouter,
        val getConfigUseCase: ConfigLoader,
        val mvpdHeaderInfoProvider: DeviceInfo2
) : ViewModel() {

    /**
     * Uses clear rather than dispose in onCleared, which leaves this container reusable.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        setAuthInteractionUseCase.updateStatus(AuthResult.AuthIdle)
    }

    fun getLoginState(): LiveData<AuthResult> {
        return authInteractionUseCase.getAuthResult()
    }

    /**
     * Gives an empty string when the config or its login URL is missing. Otherwise it appends the
     * encoded user agent, and on API 22 and below it first rewrites the redirect value.
     */
    fun buildLoginUrl(): String {
        val uuid = mvpdHeaderInfoProvider
        var uuid2 = getConfigUseCase.getAuthenticationConfig()?.gauthLoginUrl ?: ""
        return if (uuid2.length == 0) {
            ""
        } else if (Build.VERSION.SDK_INT <= 22) {
            val uuid3 = Uri.parse(uuid2).getQueryParameter("redirectToMobileApp").toString()
            // With no scheme or path set, this yields only a query string such as
            // "?platform=ANDROID&version=...&scheme=diy-go-app&package=com.diy.watcher".
            val uuid4 = Uri.Builder()
                    .appendQueryParameter("platform", "ANDROID")
                    .appendQueryParameter("version", uuid.osVersion)
                    .appendQueryParameter("scheme", "diy-go-app")
                    .appendQueryParameter("package", "com.diy.watcher")
                    .toString()
            // The first occurrence of the redirect value R, matched case-sensitively, becomes
            // encodeUrl(R + query), and the encoded user agent is then added exactly as in the
            // newer-device branch.
            uuid2.replaceFirst(uuid3, uuid.encodeUrl(uuid3 + uuid4), false) + uuid.encodeUrl(uuid.userAgent)
        } else {
            uuid2 + uuid.encodeUrl(uuid.userAgent)
        }
    }

    /**
     * Every status change from this screen, including completeWebAuth, goes through here.
     */
    fun submitState(state: AuthResult) = setAuthInteractionUseCase.updateStatus(state)

    /**
     * Turns the status the web sign-in page finished with into the auth result: success completes
     * the sign-in, a client error carries its type, and a page still loading counts as failed.
     */
    fun completeWebAuth(completionStatus: PageLoadState) = submitState(
        when (completionStatus) {
            PageLoadState.Success -> AuthResult.AuthCompleted
            is PageLoadState.CompletionClientError -> AuthResult.AuthInteractionClientError(completionStatus.errorType)
            PageLoadState.Loading -> AuthResult.AuthFailed
        }
    )

    companion object
}

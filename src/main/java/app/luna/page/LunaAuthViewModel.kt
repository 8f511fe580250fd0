/*
 * Backs a sign-in page. The launch mode picks which preference value becomes the auth path, and
 * LiveData fields carry progress, page state, errors and the token script to the view.
 * reportErrorForPath checks errors against that path before reportError sends them to one of two
 * channels. Saving a returned token posts a success page state.
 */
package app.luna.page

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import app.ads.timeline.isNotNullOrEmpty
import app.luna.feature.NavBarFeature
import app.playback.auth.AuthRepositoryWrapper
import app.playback.auth.LoginStateObservable
import app.playback.auth.UpdateUserTokenUseCase
import app.subscription.model.NavBarViewModel
import io.reactivex.BackpressureStrategy

class LunaAuthViewModel(
    observeUserLoginStateUseCase: LoginStateObservable,
    val getUserTokenUseCase: AuthRepositoryWrapper,
    val updateUserTokenUseCase: UpdateUserTokenUseCase,
    val lunaPreferences: NavBarViewModel,
    val navigationFeature: NavBarFeature
) : ViewModel() {

    /**
     * When true, reportErrorForPath drops every error. reportError itself does not check this
     * flag.
     */
    var errorSuppressed = false
    /**
     * Must be assigned before authPath is read, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authLaunchMode: ResultState
    var useAuthErrorChannel = false

    var userToken: String? = null
    var refreshToken: String? = null

    val loginState = MutableLiveData<Boolean>()
    val pageState = MutableLiveData<PageLoadState>()
    val errorMessage = MutableLiveData<String>()
    val authErrorMessage = MutableLiveData<String>()

    val tokenScript = MutableLiveData<String>()
    /**
     * This is lazy, so it is computed from the two tokens on first read only. Setting the tokens
     * afterwards does not change it.
     */
    val hasRequiredTokens: Boolean by lazy {
        userToken.isNotNullOrEmpty() && refreshToken.isNotNullOrEmpty()
    }

    init {
        observeUserLoginStateUseCase.observeLoginState()
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
        // setValue must run on the main thread. Later updates use postValue, which any thread may
        // call.
        loginState.value = true
    }

    /**
     * An unset page gives an empty path.
     */
    val authPath: String
        get() = when (authLaunchMode) {
            is ResultState.Success -> lunaPreferences.subtitle.orEmpty()
            is ResultState.Failure -> lunaPreferences.imageUrl.orEmpty()
        }

    fun reportError(errorType: String) {
        if (useAuthErrorChannel) {
            authErrorMessage.postValue(errorType)
        } else {
            errorMessage.postValue(errorType)
        }
    }

    /**
     * Saves the token the sign-in page returned; the sign-in is then complete.
     */
    fun updateTokenForValidAlias(token: String) {
        updateUserTokenUseCase.execute(token)
        pageState.postValue(PageLoadState.Success)
    }

    fun showLoadingProgress(show: Boolean) {
        loginState.postValue(show)
    }

    /**
     * The script to run in the sign-in page.
     */
    fun updateTokenScript(script: String) {
        tokenScript.postValue(script)
    }

    fun reportErrorForPath(errorPath: String, errorType: String) {
        // An empty errorPath is skipped because contains would match it in every path. For
        // example, errorPath "/verify" with authPath "/login/verify" reports the error. When
        // errors are suppressed, authPath is never read.
        if (!errorSuppressed && errorPath.isNotEmpty() && authPath.contains(errorPath)) {
            reportError(errorType)
        }
    }
}

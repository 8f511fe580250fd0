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

    var errorSuppressed = false
    /**
     * Must be assigned before getAuthPath runs, or reading it throws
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

    val analyticsPath = MutableLiveData<String>()
    private val hasRequiredTokens: Boolean by lazy {
        userToken.isNotNullOrEmpty() && refreshToken.isNotNullOrEmpty()
    }

    init {
        observeUserLoginStateUseCase.observeLoginState()
            .toFlowable(BackpressureStrategy.LATEST)
            .toLiveData()
        loginState.value = true
    }

    fun getAuthPath(): String {
        // The when has no else branch, so a new ResultState subtype needs its own branch here.
        return when (authLaunchMode) {
            is ResultState.Success -> lunaPreferences.subtitle
            is ResultState.Failure -> lunaPreferences.imageUrl
        }
    }

    /**
     * postValue works from any thread; only the last value posted before the main thread runs is
     * delivered.
     */
    fun reportError(errorType: String) {
        if (useAuthErrorChannel) {
            authErrorMessage.postValue(errorType)
        } else {
            errorMessage.postValue(errorType)
        }
    }

    fun reportErrorForPath(errorPath: String, errorType: String) {
        // Reports only when not suppressed and errorPath is a non-empty substring of the auth
        // path; an empty errorPath would otherwise match every path.
        if (!errorSuppressed && errorPath.isNotEmpty() && getAuthPath().contains(errorPath)) {
            reportError(errorType)
        }
    }
}

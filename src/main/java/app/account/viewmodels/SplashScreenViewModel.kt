/*
 * Drives the splash screen. It reads the login state once; if the entitlement is not granted, it
 * starts ECL and follows its authentication state. Each result, and the onboarding flag, goes
 * through handleAuthState. That method checks the minimum version first, then schedules publishing
 * authState or splashVisible until the remaining splash time has passed. Errors go through
 * displayError, which emits an error model paired with an AuthState.
 */
package app.account.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.BuildConfig
import app.analytics.events.ErrorDisplayType
import app.analytics.events.ErrorDomain
import app.analytics.events.ErrorEventDataModel
import app.analytics.events.ErrorType
import app.ads.timeline.isNotNullOrEmpty
import app.article.model.Image
import app.cast.auth.AuthMigrationManager
import app.databinding.InitDependencies
import app.error.HttpError
import app.errors.AuthException
import app.errors.FetchException
import app.errors.ParseException
import app.errors.StorageException
import app.image.glide.SingleEventLiveData
import app.links.data.ConfigLoader
import app.links.data.SplashTokenHolder
import app.links.data.WelcomePageLoader
import app.luna.LunaInitializer
import io.reactivex.rxkotlin.addTo
import app.settings.AuthState
import app.settings.DelayedAction
import app.subscription.model.Entitlement
import com.veltavo.android.events.payloads.ErrorPayload
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import kotlin.math.max

class SplashScreenViewModel(
    private val lunaSDK: LunaInitializer,
    private val splashScreenTimer: DelayedAction,
    val splashUserTokenState: SplashTokenHolder,
    val lunaSdkInitializer: InitDependencies,
    private val onBoardingStateUseCase: WelcomePageLoader,
    private val eclInteractor: AuthMigrationManager,
    private val versionName: String = "3.0.19"
) : ViewModel() {
    /**
     * Taken from lunaSdkInitializer once, at construction; handleAuthState reads the minimum
     * version from it.
     */
    private val getConfigUseCase: ConfigLoader = lunaSdkInitializer.getConfigUseCase
    val authState = SingleEventLiveData<Entitlement>()
    /**
     * Start of the splash in epoch milliseconds; if it is left at 0, the remaining splash time
     * always comes out as 0.
     */
    var initStartTime: Long = 0
    val splashVisible = MutableLiveData<Boolean>()
    val splashScreenState = MutableLiveData<AuthState>(AuthState.Idle)
    val disposables = CompositeDisposable()
    /**
     * Holds one ECL subscription at a time: setting a new one disposes the previous one, so
     * repeated observeLoginState calls do not stack listeners.
     */
    private val eclSubscription = SerialDisposable().also { disposables.add(it) }

    private val systemMessages = MutableLiveData<List<Image>>()
    val errorState = SingleEventLiveData<Pair<ErrorEventDataModel, AuthState>>()

    override fun onCleared() {
        disposables.dispose()
    }

    fun observeLoginState() {

        // take(1) reads only the current login state. A granted entitlement goes straight to
        // handleAuthState; otherwise ECL is started with the user token and its states are
        // followed.
        lunaSDK
            .authFeature
            .observeLoginState()
            .take(SINGLE.toLong())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { entitlement: Entitlement ->
                    if (entitlement.isGranted()) {
                        handleAuthState(entitlement)
                    } else {
                        eclInteractor.initECL("go", lunaSDK.userProfileRepository.getUserToken())
                        eclInteractor.authenticationState
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe { handleAuthState(it) }
                            .let(eclSubscription::set)
                    }
                },
                ::displayError
            )
            .addTo(disposables)
    }

    // With the SDK already set up, the login state is read again, as RefreshAction does after a
    // first init.
    fun refreshPagesStream() {
        observeLoginState()
    }

    fun displayError(error: Throwable) {
        // The local errorState shadows the property, hence this.errorState below. Each exception
        // type maps to an AuthState, and unknown types map to Loading.
        val errorState = when (error) {
            is AuthException -> AuthState.Offline
            is ParseException -> AuthState.Expired
            is StorageException -> AuthState.Closed
            is FetchException -> AuthState.Retrying
            else -> AuthState.Loading
        }
        // Only the three Luna HttpError kinds carry their real status code; anything else reports
        // 400 with Technical Error.
        val errorCodeAndMessage = when(error){
            is HttpError.LunaClientError -> error.httpStatusCode to error.message.orEmpty()
            is HttpError.LunaServerError -> error.httpStatusCode to error.message.orEmpty()
            is HttpError.LunaUnauthenticatedError -> error.httpStatusCode to error.message.orEmpty()
            else -> 400 to "Technical Error"
        }

        this.errorState.setValue(
            ErrorEventDataModel(
                actionType = ErrorPayload.ActionType.USER_FACING,
                typePrefix = ErrorDomain.GENERAL,
                typePostfix = ErrorType.APIERROR,
                errorCode = errorCodeAndMessage.first.toString(),
                errorMessage = errorCodeAndMessage.second,
                display = ErrorDisplayType.FULLSCREEN
            ) to errorState
        )

        this.splashScreenState.value = errorState
    }

    fun handleAuthState(entitlement: Entitlement?, showOnBoarding: Boolean? = null) {
        val minimumVersion = getConfigUseCase.getVersions()?.minimumVersion
        // True means the current version is below the configured minimum. Example: versionName
        // 3.0.19 with minimum 3.1.0 gives [3,0,19] and [3,1,0]. The majors tie and minor 1 beats
        // 0, so the result is true. A null or empty minimum yields false. Any exception, such as
        // indexing a missing part or parsing a non-numeric one, also yields false.
        val isVersionValid = try {
            minimumVersion.takeIf { it.isNotNullOrEmpty() }?.let {
                // Strips everything but digits and dots before splitting, so a suffix such as
                // -debug is dropped.
                val currentVersion = versionName.replace(Regex("[^0-9.]"), "").split(".")
                //version of the form major.minor.patch
                isVersionSupported(it.split("."), currentVersion)
            }
        } catch (e: Exception) {
            null
        } ?: false

        // The branches are exclusive and ordered: the version check wins, then a non-null
        // entitlement, then the onboarding flag. If none applies, nothing happens.
        when {
            isVersionValid -> {
                //Force update
                splashScreenState.value = AuthState.Failed
            }
            entitlement != null -> {
                val delay = getRemainingSplashTime()
                // The block is handed to splashScreenTimer with the remaining splash time; it
                // publishes the entitlement and then sets the state to Empty.
                splashScreenTimer.schedule(delay) {
                    authState.setValue(entitlement)
                    splashScreenState.value = AuthState.Empty
                }
            }
            showOnBoarding != null -> {
                val delay = getRemainingSplashTime()
                splashScreenTimer.schedule(delay) {
                    splashVisible.value = showOnBoarding
                    splashScreenState.value = AuthState.Empty
                }
                // On the mobile form factor the welcome images are not loaded. Otherwise they are
                // fetched on io and posted to systemMessages, and errors are logged.
                if (BuildConfig.mobileFormFactor) return
                /* checking system messages */
                onBoardingStateUseCase.loadWelcomeImages()
                    .subscribeOn(Schedulers.io())
                    .subscribe(systemMessages::postValue, Timber::e)
                    .addTo(disposables)
            }
        }
    }

    // true when the minimum version is higher than the current one
    private fun isVersionSupported(
        minimumVersion: List<String>,
        currentVersion: List<String>
    ): Boolean {
        // Compares major, then minor, then patch, each only when the higher parts are equal. The
        // parts are parsed as integers, so 10 beats 9.
        return minimumVersion[0].toInt() > currentVersion[0].toInt()
                || (minimumVersion[0].toInt() == currentVersion[0].toInt()
                && minimumVersion[1].toInt() > currentVersion[1].toInt())
                || (minimumVersion[0].toInt() == currentVersion[0].toInt()
                && minimumVersion[1].toInt() == currentVersion[1].toInt()
                && minimumVersion[2].toInt() > currentVersion[2].toInt())
    }

    private fun getRemainingSplashTime(): Long {
        val currentTime = System.currentTimeMillis()
        // Example: initStartTime 5000 and now 5400 give 5000 + 1000 - 5400 = 600 ms left; once
        // past 6000 the result is clamped to 0.
        return max(
            initStartTime + SPLASH_SCREEN_MINIMUM_DURATION_MS - currentTime,
            0L
        )
    }

    companion object {
        private const val SINGLE = 1
        private const val SPLASH_SCREEN_MINIMUM_DURATION_MS = 1000L
    }
}

package app.cast.auth

import android.content.Context
import android.net.Uri

import com.veltavo.ecl.ECL

import app.ads.timeline.isNotEmpty
import app.ads.timeline.isNotNull
import app.ads.timeline.isTelevision
import app.cast.auth.AuthState.AuthenticatedState
import app.cast.auth.AuthState.FailedState
import app.cast.auth.AuthState.IdleState
import app.cast.auth.AuthState.LoggedOutState
import app.cast.auth.AuthState.UnavailableState
import app.image.glide.SingleEventLiveData
import app.links.data.ConfigLoader
import app.links.data.EclUseCase
import app.subscription.model.Entitlement
import app.text.source.TextSource

import io.reactivex.rxkotlin.addTo

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import androidx.lifecycle.MutableLiveData

/**
 * An Authentication Manager which migrates the legacy auth token
 * and handles the SSO authentication.
 *
 * @param context The [Context] used to run this manager.
 * @param eclUseCase Performs the user and token-based auth
 * operations through the ECL SDK.
 * @param legacyTokenProvider Provides the legacy auth token.
 * @param getConfigUseCase Provides the features config which
 * tells whether the auth migration is enabled.
 */
class AuthMigrationManager(private val context: Context,
                           val eclUseCase: EclUseCase,
                           private val legacyTokenProvider: TextSource,
                           private val getConfigUseCase: ConfigLoader) {

    /**
     * Receives the token returned by a successful authentication.
     */
    val tokenLiveData = MutableLiveData<String>()

    /**
     * A LiveData source which exposes the failed result of the
     * auth migration request.
     */
    val authResultLiveData = MutableLiveData<ECL.Result<Any>>()

    /**
     * A LiveData object which can be used to listen for errors which
     * have occurred during the SSO authentication.
     */
    val errorLiveData = MutableLiveData<ECL.Result<Any>>()

    /**
     * An Event LiveData source which will dispatch an event to
     * consumers when a navigation event is requested of the user.
     */
    val navigationEvents = SingleEventLiveData<Unit>()

    /**
     * Provides us with the ability to "listen" asynchronously to
     * whether or not the application is currently requesting
     * data or performing an operation where it would be
     * necessary to show the user that we are currently busy.
     */
    private val loadingSubject = BehaviorSubject.create<Boolean>()

    /**
     * Emits [Entitlement.Denied] each time a migration cycle ends without a login (loading set
     * `false`), so that the splash can go on with the user signed out. A cycle that ends with a
     * token goes through [tokenLiveData] instead.
     */
    val authenticationState: Observable<Entitlement> =
        loadingSubject.filter { loading -> !loading }.map<Entitlement> { Entitlement.Denied }

    /**
     * Exposes a LiveData source which is used to track the current
     * "state" of the auth migration call.
     *
     * `true` while the request is running, `false` once it
     * has completed.
     */
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Keeps track of the [io.reactivex.disposables.Disposable]
     * operations used by this manager.
     */
    val disposables = CompositeDisposable()

    /**
     * Represents the current state of authentication for the
     * device. Initialized in an [Idle][IdleState] state.
     */
    var authState : AuthState = IdleState

    /**
     * The existing token used to refresh the anonymous token.
     */
    lateinit var existingToken: String

    /**
     * The anonymous token, passed to the SSO authentication and
     * to the auth migration.
     */
    var anonymousToken: String? = null

    /**
     * The legacy device id provided by ECL.
     */
    val legacyDeviceId by lazy { ECL.getLegacyDeviceId() }

    /**
     * Indicates whether the SSO login refresh succeeded.
     */
    var authenticated = false

    /**
     * Sets ECL up for the [realm] against the hosts of the authentication config and runs a
     * migration cycle from the [existingToken]: the SSO token refresh first (see
     * [TokenRefreshConsumer]), or the migration right away when that refresh did not succeed.
     */
    fun initECL(realm: String, existingToken: String) {
        this.existingToken = existingToken
        val authenticationConfig = getConfigUseCase.getAuthenticationConfig()
        // The gauth host is the origin of the configured gauth login page.
        val gauthHost = authenticationConfig?.gauthLoginUrl
            ?.let(Uri::parse)
            ?.takeIf { it.scheme != null && it.authority != null }
            ?.let { "${it.scheme}://${it.authority}" }
        val error = ECL.bootstrap(
            ECL.Configuration(
                BRAND_ID,
                realm,
                gauthHost,
                // ECL appends its paths ("/token") to the host, so a base URL's trailing slash goes
                System.getProperty("content.api.url", "https://us1-prod.api.example").trimEnd('/'),
                authenticationConfig?.loginUrl
            )
        )
        TokenRefreshConsumer(this).accept(error?.name ?: "NoError")
        if (!authenticated) {
            startAuthMigration(existingToken)
        }
    }

    /**
     * Executes a new authentication migration cycle. Depending on the
     * legacy token and the SSO state, we will perform different
     * authentication operations to migrate the user.
     *
     * @param newToken An optional token passed to the auth migration.
     */
    fun startAuthMigration(newToken: String?) {

        // A missing features config or a null flag passes false to the provider.
        val legacyToken = legacyTokenProvider.resolve(getConfigUseCase.featuresConfig?.enableAuthMigration ?: false)

        // A non-empty legacy token always wins over the SSO path, even when SSO has already
        // authenticated.
        if (legacyToken.isNotEmpty()) {
            loadingLiveData.postValue(true)
            // The result and the error go to separate handlers, and each one clears loading on
            // failure.
            eclUseCase.doAuthMigration(context.isTelevision(), newToken, legacyToken)
                    .subscribeOn(Schedulers.io())
                    .subscribe(::handleAuthMigrationResult, ::handleAuthMigrationError)
                    .addTo(disposables)
        } else if (authenticated && ECL.device().let { it.error == null && (it.success as ECL.Device).sso }) {
            // If SSO has authenticated on an SSO device, then execute the SSO authentication with the anonymous token.
            eclUseCase.callSSOAuthentication(anonymousToken)
                    .subscribeOn(Schedulers.io())
                    .subscribe(SsoAuthResultConsumer(this), SsoAuthErrorConsumer(this))
                    .addTo(disposables)
        } else {
            // Reached with no legacy token and either no successful SSO refresh, a device error
            // from ECL.device(), or a non-SSO device.
            setLoading(false)
            authState = LoggedOutState
            navigationEvents.postValue(Unit)
        }
    }

    private fun handleAuthMigrationResult(result: ECL.Result<Any>) {
        when {
            // A success whose text contains "errors" is also treated as a failure, even without an
            // ECL error.
            result.error.isNotNull() || result.success.toString().contains("errors") -> {

                // Only SONIC_LOGIN_UNAVAILABLE triggers navigation. Other errors just mark the
                // state as failed.
                if(result.error == ECL.Error.SONIC_LOGIN_UNAVAILABLE) {
                    navigationEvents.postValue(Unit)
                    authState = UnavailableState
                } else {
                    authState = FailedState
                }

                setLoading(false)
                // Both failure kinds post the raw result, so observers can tell them apart.
                authResultLiveData.postValue(result)
            }

            else -> {
                setLoading(true)
                authState = AuthenticatedState
                // The success payload must be a String, or the cast throws.
                tokenLiveData.postValue(result.success as String)
            }
        }
        // Runs on both the failure and the success path.
        loadingLiveData.postValue(false)
    }

    private fun handleAuthMigrationError(throwable: Throwable?) {
        // Something went wrong. Post an unhandled error result.
        setLoading(false)
        authState = FailedState
        loadingLiveData.postValue(false)
        // A stream failure is reported as a synthetic UNHANDLED result with a null success,
        // matching the shape of authResultLiveData.
        authResultLiveData.postValue(ECL.Result(null, ECL.Error.UNHANDLED))
        throwable?.localizedMessage
    }

    /**
     * Publishes the current loading state.
     *
     * @param value Set `true` if we are waiting for a network
     * operation to complete, or `false` if the current operation
     * has completed.
     */
    fun setLoading(value: Boolean) {
        // Emits only to loadingSubject. loadingLiveData is updated separately by the callers.
        loadingSubject.onNext(value)
    }

    private companion object {
        const val BRAND_ID = "diy"
    }

}
// AuthMigrationManager

/*
 * Boots the dependency container, installs the Luna check on activity lifecycles, and reacts to
 * changes in login state or user ID. Both sources are reduced to Unit ticks and merged, and each
 * tick ends any connected cast session. Each tick then feeds two independent pipelines: one starts
 * a language sync, and the other re-reads the login state and refreshes the user session for each
 * state it emits. Failures of the sync and refresh calls are swallowed, so one failure does not
 * end either pipeline. initialize assigns the container before any lazily injected collaborator is
 * first read.
 */
package app.image.glide

import android.app.Application
import app.cast.facade.CastFacade
import app.di.modules5.AppKoinComponent
import app.di.modules5.KoinHolder
import app.di.modules5.KoinStartup
import app.language.update.LanguageSynchronizer
import app.playback.auth.LoginStateObservable
import app.playback.memory.LunaStateMemoryHolder
import app.sonic.LunaPersistentStore
import f.a.n.v.session.PartnerAttributesStore
import app.subscription.model.Entitlement
import app.ui.errors.UserIdProvider
import app.ui.errors.UserSessionSyncUseCase
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import org.koin.core.inject
import org.koin.core.module.Module
import org.koin.dsl.koinApplication

class LoginSessionHandler(
    private val application: Application
) : AppKoinComponent {

    /**
     * Each collaborator is resolved on first access, not when the handler is constructed.
     */
    private val lunaStateMemoryHolder by lazy { inject<LunaStateMemoryHolder>().value }
    private val persistentStore by lazy { inject<LunaPersistentStore>().value }
    private val loginStateObservable by lazy { inject<LoginStateObservable>().value }
    private val userIdProvider by lazy { inject<UserIdProvider>().value }
    private val languageSynchronizer by lazy { inject<LanguageSynchronizer>().value }
    private val userSessionSyncUseCase by lazy { inject<UserSessionSyncUseCase>().value }

    private val lunaSanityChecker by lazy { inject<LunaSanityChecker>().value }
    private val castFacade by lazy { inject<CastFacade>().value }
    private val partnerAttributesStore by lazy { inject<PartnerAttributesStore>().value }

    /**
     * Starts the SDK's container with its modules and the application's [extraModules], restarts
     * the app when a screen that needs Luna opens before it is initialized, and follows the login
     * state.
     */
    fun initialize(vararg extraModules: Module) {
        // The container is assigned before lunaSanityChecker is first read on the next line, and
        // that read triggers its lazy injection.
        KoinHolder.koinApplication = koinApplication(KoinStartup(arrayOf(*extraModules), application))
        application.registerActivityLifecycleCallbacks(lunaSanityChecker)
        observeLoginState()
    }

    fun observeLoginState() {
        // Both sources are mapped to Unit so they can merge into one stream of refresh ticks, and
        // the emitted values themselves are discarded.
        val refreshTriggers = Observable.merge(
            loginStateObservable.observeLoginState().map(::ignoreLoginState),
            userIdProvider.getUserId().map(::ignoreString),
        ).doOnNext(::clearSessionIfActive)

        // refreshTriggers is not shared, so this subscription and the next one each subscribe to
        // both sources and each run clearSessionIfActive on every tick. flatMapCompletable starts
        // a new sync per tick without cancelling one still running.
        refreshTriggers
            .flatMapCompletable(::synchronizeLanguage)
            .subscribe()
        // switchMap drops the previous login-state subscription on each tick, so only the latest
        // re-read feeds refreshes. For example, a user ID change followed by a Denied login state
        // clears partner attributes and then refreshes the session.
        refreshTriggers
            .switchMap(::fetchLoginState)
            .flatMapCompletable(::refreshUserSession)
            .subscribe()
    }

    /**
     * These adapters discard the value so that both sources share the Unit type.
     */
    private fun ignoreLoginState(loginState: Entitlement) = Unit

    private fun ignoreString(value: String) = Unit

    /**
     * Runs on every tick, whatever caused it, and does nothing when no cast session is connected.
     */
    private fun clearSessionIfActive(unit: Unit) {
        if (castFacade.isConnected()) {
            castFacade.endSession()
        }
    }

    /**
     * defer delays the call until subscription and turns an exception thrown by it into an error.
     * onErrorComplete then swallows that error so the outer stream continues.
     */
    private fun synchronizeLanguage(unit: Unit): CompletableSource =
        Completable.defer { languageSynchronizer.synchronizeLanguage() }.onErrorComplete()

    /**
     * Ignores the tick and returns a fresh login state stream for switchMap to follow.
     */
    private fun fetchLoginState(unit: Unit) =
        loginStateObservable.observeLoginState()

    /**
     * Denied clears partner attributes before the refresh, while every other state goes straight
     * to the refresh. Like the sync, the refresh swallows its own errors.
     */
    private fun refreshUserSession(loginState: Entitlement): CompletableSource {
        if (loginState == Entitlement.Denied) {
            partnerAttributesStore.clearPartnerAttributes()
        }
        return Completable.defer { userSessionSyncUseCase.refreshUserSession() }.onErrorComplete()
    }

}

/*
 * Bundles a lazily resolved UserErrorContext, a CompositeDisposable and a single-event LiveData
 * that the consumers holding this host write ButtonAction values into.
 */
package app.playlist.presenter

import app.analytics.events.ButtonAction
import app.errors.reporting.UserErrorContext
import app.image.glide.SingleEventLiveData
import io.reactivex.disposables.CompositeDisposable
import org.koin.core.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class KoinEventHost : KoinComponent {

    /**
     * Resolved from the Koin root scope on first access, with LazyServiceFactory acting as the
     * lazy initializer.
     */
    val service by lazy(LazyServiceFactory(getKoin().rootScope))
    val disposables = CompositeDisposable()
    val events = SingleEventLiveData<ButtonAction>()

    /**
     * Function0 adapter that lets lazy call scope.get with an optional qualifier and parameters;
     * both are null as used here.
     */
    private class LazyServiceFactory(
        private val scope: Scope,
        private val qualifier: Qualifier? = null,
        private val parameters: ParametersDefinition? = null
    ) : Function0<UserErrorContext> {

        override operator fun invoke(): UserErrorContext {
            return scope.get(UserErrorContext::class, qualifier, parameters)
        }

    }
}

/*
 * Builds a NavBarViewModel with a coroutine context provider from the scope and a new
 * main-dispatcher coroutine scope created on every invocation.
 */
package app.di.modules5

import app.subscription.model.NavBarViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ScopedRepositoryFactory : Function2<Scope, DefinitionParameters, NavBarViewModel> {
    override fun invoke(scope: Scope, params: DefinitionParameters): NavBarViewModel {
        // SupervisorJob keeps one failed child coroutine from cancelling its siblings.
        return NavBarViewModel(
            coroutineContextProvider = scope.get(),
            mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        )

    }
}

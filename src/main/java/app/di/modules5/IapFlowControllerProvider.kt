/*
 * Builds the IapFlowController for Koin entirely from the resolving scope, ignoring params.
 * Resolution fails if Koin was started without an Android context, or if any of the argument types
 * has no definition, since every argument is required.
 */
package app.di.modules5

import app.iap.IapFlowController
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object IapFlowControllerProvider : Function2<Scope, DefinitionParameters, IapFlowController> {
    override fun invoke(scope: Scope, params: DefinitionParameters): IapFlowController {
        // The context comes from androidContext(); the fourteen use cases are resolved by type at
        // each position.
        return IapFlowController(
            scope.androidContext(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}

/*
 * Koin definition that builds a PlayerControlsController from a caller-supplied parent ViewGroup
 * plus three scope dependencies resolved by type.
 */
package app.di3

import android.view.ViewGroup
import app.player.controls.PlayerControlsController
import org.koin.core.scope.Scope

object ViewGroupPresenterDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, PlayerControlsController> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): PlayerControlsController {
        // Requires a ViewGroup as the first definition parameter.
        val (parent: ViewGroup) = params
        return PlayerControlsController(
            parent,
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}

/*
 * Returns a new CastDialogDismisser, which the module registers as the CastDialogHandler factory,
 * so each request gets a separate instance.
 */
package app.cast.di

import app.cast.dialog.CastDialogDismisser
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EmptyServiceDefinition : Function2<Scope, DefinitionParameters, CastDialogDismisser> {
    override fun invoke(
        factory : Scope,
        it : DefinitionParameters
    ): CastDialogDismisser {
        return CastDialogDismisser()
    }
}

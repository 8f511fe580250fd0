/*
 * Creates a KoinHolder with no dependencies; scope and params go unused, so each call returns a
 * new instance.
 */
package app.di.modules5

import app.luna.modal.KoinHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DefaultServiceFactory : Function2<Scope, DefinitionParameters, KoinHolder> {
    override fun invoke(scope: Scope, params: DefinitionParameters): KoinHolder {
        return KoinHolder()

    }
}

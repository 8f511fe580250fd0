package app.di.modules5

import app.error.ErrorConstants
import org.koin.core.scope.Scope

object ActionFactory : (Scope, org.koin.core.parameter.DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): Any {
        // Takes no dependencies and ignores the parameters, so each call makes a new instance.
        return ErrorConstants()
    }
}

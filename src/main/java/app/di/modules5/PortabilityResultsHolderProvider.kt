package app.di.modules5

import app.account.flow.PortabilityResultsHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PortabilityResultsHolderProvider : Function2<Scope, DefinitionParameters, PortabilityResultsHolder> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PortabilityResultsHolder {
        // Reads the results of the one PortabilityStatusHolder of the container.
        return PortabilityResultsHolder(
            scope.get()
        )
    }
}

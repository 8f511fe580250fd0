package app.di.modules4

import app.sonic.events.SignalBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that ignores its scope and parameters and builds a new SignalBus on every call.
 */
internal object SignalBusDefinition : Function2<Scope, DefinitionParameters, SignalBus> {
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): SignalBus = SignalBus()
}

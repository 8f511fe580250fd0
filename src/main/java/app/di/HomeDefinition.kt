/*
 * Koin definition that builds a TimerDelayedAction with no constructor arguments, ignoring both
 * scope and definition parameters.
 */
package app.di

import app.settings.TimerDelayedAction
import org.koin.core.scope.Scope

class HomeDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, TimerDelayedAction> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): TimerDelayedAction {
        return TimerDelayedAction(
        )
    }
}

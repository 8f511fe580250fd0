package app.di

import app.settings.TimerDelayedAction
import org.koin.core.scope.Scope

/**
 * TimerDelayedAction takes no arguments, so nothing is resolved from the scope.
 */
class HomeDefinition : Function2<Scope, v.b.c.j.a, TimerDelayedAction> {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): TimerDelayedAction {
        return TimerDelayedAction(
        )
    }
}

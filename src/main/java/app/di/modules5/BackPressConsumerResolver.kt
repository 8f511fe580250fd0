package app.di.modules5

import app.backpress.BackPressConsumer
import app.backpress.BackPressDispatcher
import v.b.c.m.Scope

object BackPressConsumerResolver : (Scope, v.b.c.j.a) -> Any {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): Any {
        // Hands back the object resolved for BackPressDispatcher. The cast fails if the dispatcher
        // is not a BackPressConsumer.
        return scope.get<BackPressDispatcher>() as BackPressConsumer
    }
}

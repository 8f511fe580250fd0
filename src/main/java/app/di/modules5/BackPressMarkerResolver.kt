package app.di.modules5

import app.backpress.BackPressDispatcher
import app.backpress.BackPressMarker
import v.b.c.m.Scope

object BackPressMarkerResolver : (Scope, v.b.c.j.a) -> Any {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): Any {
        // Hands back the object resolved for BackPressDispatcher, not a new one. The cast fails if
        // the dispatcher is not a BackPressMarker.
        return scope.get<BackPressDispatcher>() as BackPressMarker
    }
}

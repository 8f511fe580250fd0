package app.di.modules5

import app.user.tracking.EventTracker
import v.b.c.m.Scope

object BasicStoreFactory : (Scope, v.b.c.j.a) -> Any {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): Any {
        // Takes no dependencies and ignores the parameters, so each call returns a new tracker.
        return EventTracker()
    }
}

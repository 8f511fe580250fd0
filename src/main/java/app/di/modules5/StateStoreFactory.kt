package app.di.modules5

import app.backpress.BackPressDispatcher
import v.b.c.m.Scope

object StateStoreFactory : (Scope, v.b.c.j.a) -> Any {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): Any {
        // Has no scope dependencies, so each call returns a fresh dispatcher.
        return BackPressDispatcher()
    }
}

package app.di.modules5

import app.error.ErrorConstants
import v.b.c.m.Scope

object ActionFactory : (Scope, v.b.c.j.a) -> Any {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): Any {
        // Takes no dependencies and ignores the parameters, so each call makes a new instance.
        return ErrorConstants()
    }
}

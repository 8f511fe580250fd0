package app.di3

import app.cast.facade.CastFacade
import v.b.c.m.Scope

object SessionDefinition : Function2<Scope, v.b.c.j.a, Any?> {
    override fun invoke(scope: Scope, params: v.b.c.j.a): Any? = with(scope) {
        val castFacade = get<CastFacade>()
        // Returns the session read at resolution time; the result type allows null.
        castFacade.session
    }
}

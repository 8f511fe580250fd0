package app.cast.di

import app.cast.events.CastSessionListener

/**
 * Ignores scope and parameters and builds a new CastSessionListener each call.
 */
object ControllerFactory : (v.b.c.m.a, v.b.c.j.a) -> Any {
    override fun invoke(scope: v.b.c.m.a, parameters: v.b.c.j.a): Any {
        return CastSessionListener()
    }
}

package app.cast.di

import app.cast.facade.UnavailableCastFacade

object UnavailableFacadeSingleton : (v.b.c.m.a, v.b.c.j.a) -> Any {
    override fun invoke(scope: v.b.c.m.a, parameters: v.b.c.j.a): Any {
        // Default facade bound in coreModule, built without any dependencies from scope.
        return UnavailableCastFacade()
    }
}

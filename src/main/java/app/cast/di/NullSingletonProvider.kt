package app.cast.di

import app.cast.tracks.NullSingleton

object NullSingletonProvider : (v.b.c.m.a, v.b.c.j.a) -> Any {
    override fun invoke(scope: v.b.c.m.a, parameters: v.b.c.j.a): Any {
        // Returns the shared NullSingleton object, so no new instance is created here.
        return NullSingleton
    }
}

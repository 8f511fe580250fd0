package app.cast.di

import app.cast.tracks.LogTag

object ConstantProvider : (v.b.c.m.a, v.b.c.j.a) -> Any {
    override fun invoke(scope: v.b.c.m.a, parameters: v.b.c.j.a): Any {
        // Returns the LogTag object itself, so every lookup yields the same instance.
        return LogTag
    }

}

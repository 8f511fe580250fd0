package app.cast.di

import app.cast.tracks.MainThreadSchedulerProvider

/**
 * Needs no dependencies and returns a new MainThreadSchedulerProvider on every invocation.
 */
object ReceiverFactory : (v.b.c.m.a, v.b.c.j.a) -> Any {
    override fun invoke(scope: v.b.c.m.a, parameters: v.b.c.j.a): Any {
        return MainThreadSchedulerProvider()
    }
}

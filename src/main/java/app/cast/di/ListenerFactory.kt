package app.cast.di

import app.cast.remote.ProgressListener

/**
 * Builds a ProgressListener with no arguments and ignores scope and parameters.
 */
object ListenerFactory : (v.b.c.m.a, v.b.c.j.a) -> Any {
    override fun invoke(scope: v.b.c.m.a, parameters: v.b.c.j.a): Any {
        return ProgressListener()
    }

}

package app.cast.di

import android.content.Context
import cast.button.DefaultCastButtonBinder
import app.cast.tracks.CastAppIdReader

object ContextFactory : (v.b.c.m.a, v.b.c.j.a) -> Any {
    override fun invoke(scope: v.b.c.m.a, parameters: v.b.c.j.a): Any {
        // Context and CastAppIdReader must both be registered, and the binder takes them in that
        // order.
        return DefaultCastButtonBinder(scope.c(Context::class, null, null) as Context, scope.c(CastAppIdReader::class, null, null) as CastAppIdReader)
    }
}

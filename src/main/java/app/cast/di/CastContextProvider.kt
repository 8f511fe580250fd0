package app.cast.di

import android.content.Context
import com.google.android.gms.cast.framework.CastContext

object CastContextProvider : (v.b.c.m.a, v.b.c.j.a) -> Any {
    override fun invoke(
        scope: v.b.c.m.a,
        parameters: v.b.c.j.a
    ): Any {
        // Returns the process-wide shared CastContext and initialises it on first use.
        return CastContext.getSharedInstance(scope.c(Context::class, null, null) as Context)
    }

}

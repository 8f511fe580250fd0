package app.di3

import android.content.Context
import android.os.Handler
import app.fullscreen.FullscreenDialog
import v.b.c.j.a

/**
 * The Context comes from the parameters. The Handler is looked up, not created here.
 */
val PlayerErrorViewFactory: (v.b.c.m.a, a) -> Any = { scope, (context: Context) ->
    FullscreenDialog(context, scope.c(Handler::class, null, null))
}

package app.di3

import android.os.Handler
import v.b.c.j.a

/**
 * A no-argument Handler uses the current thread's Looper and throws if there is none.
 */
val MainHandlerFactory: (v.b.c.m.a, a) -> Any = { _, _ ->
    Handler()
}

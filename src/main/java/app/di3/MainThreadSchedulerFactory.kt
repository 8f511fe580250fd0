package app.di3

import io.reactivex.android.schedulers.AndroidSchedulers
import v.b.c.j.a

/**
 * Rx scheduler that runs work on the Android main thread.
 */
val MainThreadSchedulerFactory: (v.b.c.m.a, a) -> Any = { _, _ ->
    AndroidSchedulers.mainThread()
}

/*
 * Koin definition supplying RxAndroid's main-thread Scheduler; the scope and parameters are
 * ignored.
 */
package app.di3

import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.parameter.DefinitionParameters

val MainThreadSchedulerFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> io.reactivex.Scheduler = { _, _ ->
    AndroidSchedulers.mainThread()
}

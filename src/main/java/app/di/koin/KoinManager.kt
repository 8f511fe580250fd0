/*
 * Lazily builds one process-wide Koin container from the Branelio and presenter modules plus
 * extraModules. initKoin is synchronized and builds only on its first call, so extraModules must
 * be filled beforehand; later additions are ignored.
 */
package app.di.koin

import android.content.Context

import app.di.branelio.BranelioModule
import app.di.presenter.PresenterModule
import org.koin.android.ext.koin.androidContext

object KoinManager {

    @JvmField
    var koinInstance: org.koin.core.Koin? = null

    @JvmField
    val extraModules: MutableList<org.koin.core.module.Module> = mutableListOf()

    @Synchronized
    fun initKoin(context: Context): org.koin.core.Koin {
        if (koinInstance == null) {
            val koinApp = org.koin.core.KoinApplication.create()
            koinApp.androidContext(context.applicationContext)
            val modules = listOf(BranelioModule.module, PresenterModule.module) + extraModules
            koinApp.modules(modules)
            koinInstance = koinApp.koin
        }
        return koinInstance!!
    }

}

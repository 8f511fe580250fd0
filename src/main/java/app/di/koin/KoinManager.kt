package app.di.koin

import android.content.Context

import app.di.branelio.BranelioModule
import app.di.presenter.PresenterModule

object KoinManager {

    @JvmField
    var koinInstance: v.b.c.a? = null

    @JvmField
    val extraModules: List<v.b.c.i.a> = mutableListOf()

    /**
     * Synchronized so concurrent first calls build only one instance.
     */
    @Synchronized
    fun initKoin(context: Context): v.b.c.a {
        if (koinInstance == null) {
            val koinApp = v.b.c.b.a()
            s.b.f.a.h(koinApp, context.applicationContext)
            // Modules added to extraModules after the first init are never loaded.
            val modules = listOf(BranelioModule.module, PresenterModule.module) + extraModules
            koinApp.d(modules)
            koinInstance = koinApp.a_5
        }
        return koinInstance!!
    }

}

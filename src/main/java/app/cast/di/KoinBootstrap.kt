/*
 * Keeps one KoinApplication in koinInstance and builds it on demand from the application Context,
 * loading both AppModules modules. start is synchronized, so two threads cannot both pass the
 * check and create separate containers.
 */
package app.cast.di

import android.content.Context
import org.koin.android.ext.koin.androidContext

object KoinBootstrap {
    @JvmField
    var koinInstance: org.koin.core.KoinApplication? = null

    // Builds the application only while no instance with a running container exists.
    @Synchronized
    fun start(context: Context) {
        if (koinInstance?.koin == null) {
            val appDeclaration: (org.koin.core.KoinApplication) -> Unit = { app ->
                app.androidContext(context.applicationContext)
                app.modules(listOf(AppModules.coreModule, AppModules.featureModule))
            }
            // create() builds the application without registering it globally.
            val application = org.koin.core.KoinApplication.create()
            appDeclaration(application)
            koinInstance = application
        }
    }
}

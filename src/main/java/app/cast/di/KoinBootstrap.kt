package app.cast.di

import android.content.Context

object KoinBootstrap {
    @JvmField
    var koinInstance: v.b.c.b? = null

    // Builds the application only while no instance with a running container exists.
    @Synchronized
    fun start(context: Context) {
        // With @Synchronized, concurrent first calls can build at most one application.
        if (koinInstance?.a_5 == null) {
            val appDeclaration: (v.b.c.b) -> Unit = { app ->
                s.b.f.a.h(app, context.applicationContext)
                app.d(listOf(AppModules.coreModule, AppModules.featureModule))
            }
            val application = v.b.c.b.a()
            // Only context.applicationContext is handed on, so an Activity passed in is not
            // stored.
            appDeclaration(application)
            koinInstance = application
        }
    }
}

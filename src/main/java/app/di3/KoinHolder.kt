/*
 * Lazily builds one Koin container from the three app modules with koinApplication, so it is
 * separate from the global one. The lock makes concurrent first calls create it only once, and
 * later calls return it and ignore their context.
 */
package app.di3

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.dsl.koinApplication

/**
 * Single holder for top-level Koin instance.
 */
object KoinHolder {
  var koin: Koin? = null
    private set
  fun getOrCreateKoin(context: Context): Koin {
    return synchronized(this) {
      if (koin == null) {
        koin = koinApplication {
          androidContext(context.applicationContext)

          modules(
            listOf(
              AppModules.mainModuleDefinition,
              AppModules.networkModuleDefinition,
              AppModules.sessionModuleDefinition
            )
          )
        }.koin
      }
      koin!!
    }
  }
}

/*
 * Koin module with two singletons. One is the adapter, built from the Android context and the
 * shared AppCore. The other is a PauseAdOverlay.
 */
package app.di.branelio

import app.branelio.adapter.BranelioAdapter
import app.branelio.adapter.BranelioAdapterImpl
import app.core2.AppCore
import org.koin.android.ext.koin.androidContext
import zendavio.overlay.PauseAdOverlay

object BranelioModule {
  val module = org.koin.dsl.module {
    single<BranelioAdapter> {
      BranelioAdapterImpl(
        appContext = androidContext(),
        blCore = AppCore.sharedManager(),
        koinInstance = getKoin()
      )
    }
    single<PauseAdOverlay> {
      // get() resolves the overlay's second constructor argument from Koin by type.
      PauseAdOverlay(getKoin(), get())
    }
  }
}

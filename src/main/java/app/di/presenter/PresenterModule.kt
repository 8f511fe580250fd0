/*
 * Koin module providing one shared PauseAdImageCache backed by a GlideBitmapLoader.
 */
package app.di.presenter

import zendavio.bitmap.GlideBitmapLoader
import zendavio.bitmap.PauseAdImageCache

internal object PresenterModule {
  val module = org.koin.dsl.module {
    single<PauseAdImageCache> {
      PauseAdImageCache(GlideBitmapLoader())
    }
  }
}

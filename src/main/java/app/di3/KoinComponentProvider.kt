package app.di3

import org.koin.core.Koin
import org.koin.core.KoinComponent

/**
 * Koin component that also exposes the Koin instance it resolves from.
 */
interface KoinComponentProvider : KoinComponent {
  /**
   * Redeclared abstract so implementers must supply their own Koin rather than the global one.
   */
  override fun getKoin(): Koin

  fun getKoinInstance(): Koin
}

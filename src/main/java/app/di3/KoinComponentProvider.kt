package app.di3

import org.koin.core.Koin
import org.koin.core.KoinComponent

/**
 * Koin component that also exposes the Koin instance it resolves from.
 */
interface KoinComponentProvider : KoinComponent {
  /**
   * The player's own container, which implementers must supply rather than use the global one.
   */
  val koinInstance: Koin

  override fun getKoin(): Koin = koinInstance
}

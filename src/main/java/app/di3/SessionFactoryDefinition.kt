package app.di3

import app.cast.messages.CastInteractorHolder
import org.koin.core.definition.Definition

/**
 * Factory for the [CastInteractorHolder]
 */
internal val sessionFactoryDefinition: Definition<CastInteractorHolder> = {
  CastInteractorHolder(
    castInteractor = get()
  )
}

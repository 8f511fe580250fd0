package app.di3

import app.cast.facade.CastFacade
import org.koin.core.definition.Definition

/**
 * Definition for the [CastFacade] instance.
 */
val appSessionDefinition: Definition<CastFacade> = {
  CastFacade.getFacade()
}

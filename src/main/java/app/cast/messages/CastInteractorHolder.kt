package app.cast.messages

import app.cast.facade.CastFacade

/**
 * Holds the [CastFacade] instance.
 */
class CastInteractorHolder(val castInteractor: CastFacade)

/*
 * Implements the empty InteractorFeature marker and is constructed from a CastFacade.
 */
package cast.features

import app.cast.facade.CastFacade

class InteractorFeatureImpl(
    castInteractor: CastFacade
) : InteractorFeature

package app.luna.feature

import app.playback.labs.LabsHandlerContract

/**
 * Feature that exposes use cases for interation with feature flags.
 */
class FlagsFeature(
    getFeatureFlagsUseCase: LabsHandlerContract
) : Feature<Unit>(), LabsHandlerContract by getFeatureFlagsUseCase {

    /**
     * Initializes itself with Unit on construction; flag calls go to getFeatureFlagsUseCase.
     */
    init {
        initialize(Unit)
    }
}

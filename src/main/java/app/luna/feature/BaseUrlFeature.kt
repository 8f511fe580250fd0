/*
 * Completes its one-time Feature setup with a Unit configuration while it is being constructed.
 */
package app.luna.feature

import app.playback.SonicRepositoryClient
import app.sonic.LunaConfigurationDataStore

class BaseUrlFeature(
    baseUrlUseCase: SonicRepositoryClient,
    lunaConfigurationDataStore: LunaConfigurationDataStore
) : Feature<Unit>() {


    init {
        // A second initialize call would throw IllegalStateException.
        initialize(Unit)
    }
}

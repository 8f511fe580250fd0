/*
 * Combines four territory contracts into one object, forwarding each contract's members to its
 * matching constructor argument. Callers get bootstrap info, reading and setting the home
 * territory hint, and territory options through a single feature.
 */
package app.luna.feature

import app.playback.territory.BootstrapHandlerContract
import app.playback.territory.HomeTerritoryHintContract
import app.playback.territory.HomeTerritoryHintLoaderContract
import app.playback.territory.TerritoryOptionsContract

/**
 * Feature that exposes use cases for Territory operations.
 */
class TerritoryFeature(
    getBoostrapInfo: BootstrapHandlerContract,
    getHomeTerritoryHint: HomeTerritoryHintContract,
    setHomeTerritoryHint: HomeTerritoryHintLoaderContract,
    getTerritoryOptions: TerritoryOptionsContract
) : Feature<Unit>(),
    BootstrapHandlerContract by getBoostrapInfo,
    HomeTerritoryHintContract by getHomeTerritoryHint,
    HomeTerritoryHintLoaderContract by setHomeTerritoryHint,
    TerritoryOptionsContract by getTerritoryOptions {
    init {
        // Unit is the only config, and initializing again throws.
        initialize(Unit)
    }
}

package cast.features

import cast.player.CastPlayer

/**
 * Marks command support; construction requires a CastPlayer.
 */
class CommandFeatureImpl(
    castCommandHandler: CastPlayer
) : CommandFeature

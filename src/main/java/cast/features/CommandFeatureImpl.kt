/*
 * Implements the empty CommandFeature marker and is constructed from a CastPlayer.
 */
package cast.features

import app.cast.player.CastPlayer

class CommandFeatureImpl(
    castCommandHandler: CastPlayer
) : CommandFeature

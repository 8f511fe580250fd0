/*
 * Implements the combined CastFeatures interface from a facade plus one handler per feature. Every
 * feature interface it implements declares no members.
 */
package cast.features

import app.cast.facade.CastFacade

class CastFeaturesImpl(
    interactor: CastFacade,
    audioHandler: AudioFeature,
    captionHandler: InteractorFeature,
    commandHandler: CommandFeature
) : CastFeatures, AudioFeature,
    InteractorFeature,
    CommandFeature

/*
 * Assembles CastFacadeImpl from eight resolved collaborators. Both CastPlayer types are needed, so
 * the app.cast2 one is imported as CastPlayerCore to sit beside app.cast.player.CastPlayer. The
 * first six dependencies are fetched into locals in constructor order, and the last two inline.
 * Resolution therefore follows argument order, and a failure resolving any one of them stops the
 * facade from being built.
 */
package app.cast.di

import app.cast.facade.CastFacade
import app.cast2.CastMetadataProvider
import cast.audio.CastAudioTrackController
import cast.button.CastButtonBinder
import cast.captions.CastCaptionTrackController
import app.cast.dialog.CastDialogHandler
import app.cast.facade.CastFacadeImpl
import cast.messaging.CastMessageChannel
import app.cast.player.CastPlayer
import app.cast2.CastPlayer as CastPlayerCore

object SessionHandler : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> CastFacade {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.DefinitionParameters
    ): CastFacade {
        // got and got3 are different CastPlayer types, so swapping them would not match the
        // constructor's parameter types.
        val got: CastPlayerCore = scope.get(CastPlayerCore::class, null, null) as CastPlayerCore
        val got2: CastButtonBinder = scope.get(CastButtonBinder::class, null, null) as CastButtonBinder
        val got3: CastPlayer = scope.get(CastPlayer::class, null, null) as CastPlayer
        val got4: CastDialogHandler = scope.get(CastDialogHandler::class, null, null) as CastDialogHandler
        val got5: CastAudioTrackController = scope.get(CastAudioTrackController::class, null, null) as CastAudioTrackController
        val got6: CastCaptionTrackController = scope.get(CastCaptionTrackController::class, null, null) as CastCaptionTrackController
        return CastFacadeImpl(got, got2, got3, got4, got5, got6, scope.get(CastMetadataProvider::class, null, null) as CastMetadataProvider, scope.get(CastMessageChannel::class, null, null) as CastMessageChannel)
    }

}

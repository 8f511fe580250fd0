package app.cast.di

import app.cast2.CastMetadataProvider
import cast.audio.CastAudioTrackController
import cast.button.CastButtonBinder
import cast.captions.CastCaptionTrackController
import app.cast.dialog.CastDialogHandler
import app.cast.facade.CastFacadeImpl
import cast.messaging.CastMessageChannel
import app.cast.sender.core.player.CastPlayer
import app.cast.sender.core.CastPlayer as CastPlayerCore

object SessionHandler : (v.b.c.m.a, v.b.c.j.a) -> Any {
    override fun invoke(
        scope: v.b.c.m.a,
        parameters: v.b.c.j.a
    ): Any {
        // CastPlayerCore aliases the core CastPlayer so it can sit beside the player-package
        // CastPlayer resolved two lines below.
        val got: CastPlayerCore = scope.c(CastPlayerCore::class, null, null) as CastPlayerCore
        val got2: CastButtonBinder = scope.c(CastButtonBinder::class, null, null) as CastButtonBinder
        val got3: CastPlayer = scope.c(CastPlayer::class, null, null) as CastPlayer
        val got4: CastDialogHandler = scope.c(CastDialogHandler::class, null, null) as CastDialogHandler
        val got5: CastAudioTrackController = scope.c(CastAudioTrackController::class, null, null) as CastAudioTrackController
        val got6: CastCaptionTrackController = scope.c(CastCaptionTrackController::class, null, null) as CastCaptionTrackController
        // The argument order must match CastFacadeImpl: the six locals first, then the metadata
        // provider and message channel resolved inline.
        return CastFacadeImpl(got, got2, got3, got4, got5, got6, scope.c(CastMetadataProvider::class, null, null) as CastMetadataProvider, scope.c(CastMessageChannel::class, null, null) as CastMessageChannel)
    }

}

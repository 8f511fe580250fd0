/*
 * Koin definition that builds a PlayerErrorHandler from five caller-supplied parameters plus a
 * CastFacade taken from the resolving scope.
 */
package app.di3

import app.video.player.PlayerController as Player
import app.player.error.StreamListener as ErrorView
import app.player.error.PlayerStateListener as PlayerViewContainer
import app.cast.facade.CastFacade
import f.a.b0.network.ConnectivityProvider
import f.a.b0.network.NetworkAllowance as StreamOverMobileUseCase
import com.veltavo.errors.PlayerErrorHandler
import org.koin.core.parameter.DefinitionParameters

/**
 * Parameters are read by position as PlayerStateListener, StreamListener, PlayerController,
 * ConnectivityProvider, NetworkAllowance; the CastFacade is looked up without qualifier or
 * parameters, so the scope must be able to provide one.
 */
val ErrorHandlerFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> PlayerErrorHandler =
    { scope, (playerView: PlayerViewContainer, errorView: ErrorView, player: Player,
                 connectivityProvider: ConnectivityProvider, streamOverMobileUseCase: StreamOverMobileUseCase) ->
        PlayerErrorHandler(
            playerView, errorView, player, connectivityProvider, streamOverMobileUseCase,
            scope.get(CastFacade::class, null, null)
        )
    }

package app.di3

import app.engine.Player
import app.error.ErrorView
import app.error.PlayerViewContainer
import app.events.core.errors.ErrorEventPublisher
import f.a.b0.network.ConnectivityProvider
import f.a.b0.network.NetworkAllowance as StreamOverMobileUseCase
import com.veltavo.errors.PlayerErrorHandler
import org.koin.core.parameter.DefinitionParameters

/**
 * Five parameters must arrive in this exact order: container, error view, player, connectivity
 * provider, then the mobile streaming use case. Only the event publisher comes from the scope.
 */
val ErrorHandlerFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> Any =
    { scope, (playerView: PlayerViewContainer, errorView: ErrorView, player: Player,
                 connectivityProvider: ConnectivityProvider, streamOverMobileUseCase: StreamOverMobileUseCase) ->
        PlayerErrorHandler(
            playerView, errorView, player, connectivityProvider, streamOverMobileUseCase,
            scope.get(ErrorEventPublisher::class, null, null)
        )
    }

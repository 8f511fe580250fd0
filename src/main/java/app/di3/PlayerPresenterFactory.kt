/*
 * Koin definition building a PlayerPresenter from three positional parameters and an
 * OverlayRegistry resolved from the scope.
 */
package app.di3

import android.content.Context
import app.overlay.listener.OverlayRegistry
import f.a.player.PlayerPresenter
import app.player.playlist.PlaylistManager
import app.discovery.player.presenter.ClientAdView as PlayerView
import org.koin.core.parameter.DefinitionParameters

/**
 * Parameters are read by position, so callers must pass Context, ClientAdView and PlaylistManager
 * in that order.
 */
val PlayerPresenterFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> PlayerPresenter =
    { scope, (context: Context, playerView: PlayerView, playlistProvider: PlaylistManager) ->
        PlayerPresenter(context, playerView, playlistProvider, scope.get(OverlayRegistry::class, null, null))
    }

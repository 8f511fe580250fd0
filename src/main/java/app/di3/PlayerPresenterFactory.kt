package app.di3

import android.content.Context
import app.overlay.listener.OverlayRegistry
import f.a.player.PlayerPresenter
import app.player.playlist.PlaylistManager
import app.view.PlayerView
import v.b.c.j.a

/**
 * Parameters must come in this order: Context, PlayerView, PlaylistManager. The OverlayRegistry
 * comes from the scope.
 */
val PlayerPresenterFactory: (v.b.c.m.a, a) -> Any =
    { scope, (context: Context, playerView: PlayerView, playlistProvider: PlaylistManager) ->
        PlayerPresenter(context, playerView, playlistProvider, scope.c(OverlayRegistry::class, null, null))
    }

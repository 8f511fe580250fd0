package app.di3

import android.content.Context
import f.a.player.PlayerPresenter
import app.player.playlist.PlaylistManager
import app.view.PlayerView
import com.veltavo.presenter.DiscoveryPlayerViewPresenter
import v.b.c.j.a

/**
 * All four dependencies come from the parameters, in this order, and the scope goes unused.
 */
val DiscoveryPresenterFactory: (v.b.c.m.a, a) -> Any =
    { scope, (context: Context, view: PlayerView, playlistProvider: PlaylistManager, ads: PlayerPresenter) ->
        DiscoveryPlayerViewPresenter(context, view, playlistProvider, ads)
    }

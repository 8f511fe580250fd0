/*
 * Koin definition that builds a DiscoveryPlayerViewPresenter only from caller-supplied parameters;
 * nothing is resolved from the scope.
 */
package app.di3

import android.content.Context
import f.a.player.PlayerPresenter
import app.player.playlist.PlaylistManager
import app.discovery.player.presenter.ClientAdView as PlayerView
import com.veltavo.presenter.DiscoveryPlayerViewPresenter
import org.koin.core.parameter.DefinitionParameters

/**
 * Destructuring reads parameters by position, so callers must pass Context, ClientAdView,
 * PlaylistManager and PlayerPresenter in exactly that order.
 */
val DiscoveryPresenterFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> DiscoveryPlayerViewPresenter =
    { scope, (context: Context, view: PlayerView, playlistProvider: PlaylistManager, ads: PlayerPresenter) ->
        DiscoveryPlayerViewPresenter(context, view, playlistProvider, ads)
    }

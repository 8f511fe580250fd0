package app.fullscreen

import s.b.f.a

class ErrorArgsProvider(private val player: DiscoveryPlayerView): Function0<Any?> {
    override operator fun invoke(): Any? {
        // Every argument is read when invoked, so the current player state is used.
        return a.J(player, player.playerErrorView, player.playerView.discoveryPlayer, DiscoveryPlayerView.peekConnectivityProvider(player),
                DiscoveryPlayerView.peekStreamOverMobileUseCase(player))
    }
}

package app.fullscreen

import s.b.f.a

class DiscoveryPlayerProvider(private val player: DiscoveryPlayerView): Function0<Any?> {
    override operator fun invoke(): Any? {
        // The player is read at call time, not captured at construction.
        return a.J(player.playerView.discoveryPlayer)
    }
}

package app.player2

import s.b.f.J

internal class PlayerDependencyLookup(
    private val playerWrapper: PlayerController
) : () -> Any? {

    /**
     * Reads the current media item on every call, so it follows item changes.
     */
    override fun invoke(): Any? = playerWrapper.currentMediaItem.playerDrm.J()
}

/*
 * Builds Koin parameters holding the current media item's playerDrm value, read fresh on each
 * invocation.
 */
package app.player2

import org.koin.core.parameter.parametersOf

internal class PlayerDependencyLookup(
    private val playerWrapper: PlayerController
) : () -> Any? {

    override fun invoke(): Any? = parametersOf(playerWrapper.currentMediaItem.playerDrm)
}

/*
 * Supplies Koin parameters built from the controller's player view, read again on each invocation.
 */
package app.player

import app.di.KoinHelper

class PlayerScopeProvider(private val player: ExoPlayerController) : Function0<Any?> {
    override fun invoke(): Any? {
        val view = player.exoPlayerWrapper.playerView
        return KoinHelper.toParameters(view)
    }
}

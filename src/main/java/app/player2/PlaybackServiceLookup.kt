package app.player2

import app.audio.focus.AudioFocusHandler
import v.b.c.m.a

internal class PlaybackServiceLookup(
    private val scope: a,
    qualifier: v.b.c.k.a?,
    parameters: Function0<*>?
) : () -> AudioFocusHandler {

    // The lookup always runs without a qualifier and without parameters
    private val qualifier: v.b.c.k.a? = null
    private val parameters: (() -> Nothing)? = null

    /**
     * Nothing is cached here, so each invoke repeats the lookup with null qualifier and
     * parameters.
     */
    override fun invoke(): AudioFocusHandler = scope.c(AudioFocusHandler::class, qualifier, parameters)
}

/*
 * Resolves AudioFocusHandler from the given Koin scope on each invocation. The constructor's
 * qualifier and parameters are ignored, because the null fields shadow them.
 */
package app.player2

import app.audio.focus.AudioFocusHandler
import org.koin.core.scope.Scope

internal class PlaybackServiceLookup(
    private val scope: Scope,
    qualifier: org.koin.core.qualifier.Qualifier?,
    parameters: Function0<*>?
) : () -> AudioFocusHandler {

    // The lookup always runs without a qualifier and without parameters
    private val qualifier: org.koin.core.qualifier.Qualifier? = null
    private val parameters: (() -> Nothing)? = null

    override fun invoke(): AudioFocusHandler = scope.get(AudioFocusHandler::class, qualifier, parameters)
}

package app.player2

import org.koin.core.scope.Scope

/**
 * Constructor qualifier and parameters are ignored; every invoke repeats the same lookup.
 */
internal class AudioListenerLookup(
    private val scope: Scope,
    qualifier: org.koin.core.qualifier.Qualifier?,
    parameters: Function0<*>?
) : () -> VolumeChangeRelay {

    // The lookup always runs without a qualifier and without parameters
    private val qualifier: org.koin.core.qualifier.Qualifier? = null
    private val parameters: (() -> Nothing)? = null

    override fun invoke(): VolumeChangeRelay = scope.get(VolumeChangeRelay::class, qualifier, parameters)
}

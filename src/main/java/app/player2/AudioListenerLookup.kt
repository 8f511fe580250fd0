package app.player2

import v.b.c.m.a

/**
 * Constructor qualifier and parameters are ignored; every invoke repeats the same lookup.
 */
internal class AudioListenerLookup(
    private val scope: a,
    qualifier: v.b.c.k.a?,
    parameters: Function0<*>?
) : () -> VolumeChangeRelay {

    // The lookup always runs without a qualifier and without parameters
    private val qualifier: v.b.c.k.a? = null
    private val parameters: (() -> Nothing)? = null

    override fun invoke(): VolumeChangeRelay = scope.c(VolumeChangeRelay::class, qualifier, parameters)
}

package app.fullscreen

import app.debugoverlay.TouchPatternTracker

/**
 * The scope is consulted only when invoked, never at construction.
 */
class KoinLazyScopeProvider(private val scope: v.b.c.m.a,
                            qualifier : v.b.c.k.a?,
                            parameters: (() -> Any?)?): Function0<TouchPatternTracker> {
    // The passed qualifier and parameters are not kept; the lookup always uses none.
    private val qualifier: v.b.c.k.a? = null
    private val parameters: (() -> Any?)? = null

    /**
     * Each call repeats the lookup; no result is cached here.
     */
    override operator fun invoke(): TouchPatternTracker {
        return scope.c(TouchPatternTracker::class, qualifier, parameters)
    }
}

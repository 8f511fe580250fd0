package app.debugoverlay

class TouchPatternTrackerProvider(
    private val scope: org.koin.core.scope.Scope,
    qualifier: org.koin.core.qualifier.Qualifier?,
    parameters: (() -> Any?)?
) : () -> TouchPatternTracker {
    // The given qualifier and parameters are not kept; the lookup always passes none
    private val qualifier: org.koin.core.qualifier.Qualifier? = null
    private val parameters: (() -> Nothing)? = null

    /**
     * Resolves from scope on every call, with no qualifier or parameters.
     */
    override fun invoke(): TouchPatternTracker = scope.get(
        TouchPatternTracker::class, qualifier, parameters
    )
}

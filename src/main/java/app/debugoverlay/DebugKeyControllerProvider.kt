package app.debugoverlay

class DebugKeyControllerProvider(
    private val scope: v.b.c.m.a,
    qualifier: v.b.c.k.a?,
    parameters: (() -> Any?)?
) : () -> DebugKeyController {
    // The given qualifier and parameters are not kept; the lookup always passes none
    private val qualifier: v.b.c.k.a? = null
    private val parameters: (() -> Nothing)? = null

    /**
     * Resolves from scope on every call, with no qualifier or parameters.
     */
    override fun invoke(): DebugKeyController = scope.c(
        DebugKeyController::class, qualifier, parameters
    )
}

package app.tve.widget.herocarousel

import app.luna.LunaInitializer

class InjectLazy(
    private val scope: org.koin.core.scope.Scope,
    qualifier: org.koin.core.qualifier.Qualifier? = null,
    parameters: (() -> Any)? = null
) : Function0<LunaInitializer> {

    // The lookup always runs without a qualifier or parameters; the passed ones are not used.
    private val qualifier: org.koin.core.qualifier.Qualifier? = null
    private val parameters: (() -> Nothing)? = null

    /**
     * Looks up a LunaInitializer from the scope on every call, and nothing is cached.
     */
    override fun invoke(): LunaInitializer {
        return scope.get(LunaInitializer::class, qualifier, parameters)
    }
}

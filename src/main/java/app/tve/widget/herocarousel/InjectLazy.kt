package app.tve.widget.herocarousel

import app.luna.LunaInitializer

class InjectLazy(
    private val scope: v.b.c.m.a,
    qualifier: v.b.c.k.a? = null,
    parameters: (() -> Any)? = null
) : Function0<LunaInitializer> {

    // The lookup always runs without a qualifier or parameters; the passed ones are not used.
    private val qualifier: v.b.c.k.a? = null
    private val parameters: (() -> Nothing)? = null

    /**
     * Looks up a LunaInitializer from the scope on every call, and nothing is cached.
     */
    override fun invoke(): LunaInitializer {
        return scope.c(LunaInitializer::class, qualifier, parameters)
    }
}

/*
 * Supplier backed by Koin: each call to invoke asks the given scope for a ContentResolver2 and
 * passes the optional qualifier and parameters through.
 */
package app.player.playlist

class ContentResolverFactory(
    private val scope: org.koin.core.scope.Scope,
    private val qualifier: org.koin.core.qualifier.Qualifier? = null,
    private val parameters: Function0<*>? = null
) : Function0<Any?> {

    override fun invoke(): Any? {
        return scope.get(ContentResolver2::class,qualifier, parameters as org.koin.core.parameter.ParametersDefinition?)
    }

}

/*
 * Resolves a PlayNextView from the given Koin scope on every invocation, passing a null qualifier
 * and the initializer as the parameters definition.
 */
package app.playnext

class PlayNextViewProvider constructor(
    private val scope: org.koin.core.scope.Scope,
    qualifier: org.koin.core.qualifier.Qualifier?,
    private val initializer: Function0<*>?
) : () -> PlayNextView {

    private val qualifier: org.koin.core.qualifier.Qualifier? = null

    override fun invoke(): PlayNextView = scope.get(PlayNextView::class, qualifier, initializer as org.koin.core.parameter.ParametersDefinition?)
}

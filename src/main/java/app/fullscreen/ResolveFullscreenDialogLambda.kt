/*
 * Looks up a FullscreenDialog in the given scope with a null qualifier and the given parameters;
 * FullscreenController runs it lazily with the root scope and player view context.
 */
package app.fullscreen

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ResolveFullscreenDialogLambda(private val scope: Scope, qualifier: Qualifier?, private val parameters: ParametersDefinition?)
    : Function0<FullscreenDialog> {
    private val qualifier: Qualifier? = null

    override fun invoke(): FullscreenDialog = scope.get(FullscreenDialog::class, qualifier, parameters)
}

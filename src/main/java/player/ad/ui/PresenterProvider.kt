/*
 * Resolves an AdPresenter from a Koin scope with no qualifier, using the given parameter supplier.
 * PlayerAdView uses it as its lazy presenter initializer.
 */
package player.ad.ui

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class PresenterProvider(
    private val koinInstance: Scope,
    private val parameters: (() -> DefinitionParameters)?
) : () -> AdPresenter
{
    private val qualifier: Qualifier? = null

    override fun invoke(): AdPresenter =
        koinInstance.get(AdPresenter::class, qualifier, parameters)
}

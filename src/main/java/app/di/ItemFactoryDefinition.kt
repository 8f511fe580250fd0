/*
 * Builds the cast view model for Koin by resolving the cast availability holder from the scope,
 * and ignores any definition parameters.
 */
package app.di

import app.account.viewmodels.CastViewModel
import app.cast.auth.CastAvailabilityHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ItemFactoryDefinition : Function2<Scope, DefinitionParameters, CastViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CastViewModel = CastViewModel(scope.get<CastAvailabilityHolder> (null, null))
}

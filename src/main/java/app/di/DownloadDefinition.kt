/*
 * Koin definition building a PartnerViewModel from two constructor arguments, each resolved from
 * the scope by its inferred type; parameters go unused.
 */
package app.di

import app.settings.PartnerViewModel
import org.koin.core.scope.Scope

class DownloadDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, PartnerViewModel> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): PartnerViewModel {
        return PartnerViewModel(
            scope.get(),
            scope.get()
        )
    }
}

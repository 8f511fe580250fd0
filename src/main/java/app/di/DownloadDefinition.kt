package app.di

import app.settings.PartnerViewModel
import org.koin.core.scope.Scope

/**
 * Both PartnerViewModel arguments are resolved from the scope by parameter type.
 */
class DownloadDefinition : Function2<Scope, v.b.c.j.a, PartnerViewModel> {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): PartnerViewModel {
        return PartnerViewModel(
            scope.get(),
            scope.get()
        )
    }
}

package app.di.factories2

import app.sonic.SonicRepository
import app.ui.errors.SonicConfigSyncUseCase
import org.koin.core.parameter.DefinitionParameters

object WidgetFactory : (org.koin.core.scope.Scope, DefinitionParameters) -> SonicConfigSyncUseCase {
    override fun invoke(scope: org.koin.core.scope.Scope, params: DefinitionParameters): SonicConfigSyncUseCase {
        // params is never read; the repository comes only from scope.get.
        return SonicConfigSyncUseCase(scope.get(SonicRepository::class, null, null))
    }
}

package app.di.factories2

import app.sonic.SonicRepository
import app.ui.errors.SonicConfigSyncUseCase
import v.b.c.j.a

object WidgetFactory : (v.b.c.m.a, a) -> SonicConfigSyncUseCase {
    override fun invoke(scope: v.b.c.m.a, params: a): SonicConfigSyncUseCase {
        // params is never read; the repository comes only from scope.c.
        return SonicConfigSyncUseCase(scope.c(SonicRepository::class, null, null))
    }
}

package app.di

import app.deeplink.ContentViewModel
import org.koin.core.scope.Scope

/**
 * Koin factory for ContentViewModel; its single argument is resolved by parameter type.
 */
class ConfigDefinition : Function2<Scope, v.b.c.j.a, ContentViewModel> {
    override fun invoke(scope: Scope, parameters: v.b.c.j.a): ContentViewModel {
        return ContentViewModel(
            scope.get(),
        )
    }
}

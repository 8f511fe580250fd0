package app.di.factories2

import app.sonic.SonicRepository
import app.sonic.prefs.PlayerAttributesMapper
import app.sonic.prefs.PlayerPreferencesHelper
import org.koin.core.parameter.DefinitionParameters

object ShopPresenterFactory : (org.koin.core.scope.Scope, DefinitionParameters) -> PlayerPreferencesHelper {
    override fun invoke(scope: org.koin.core.scope.Scope, params: DefinitionParameters): PlayerPreferencesHelper {
        // params is never read; both constructor arguments come from scope.get, keyed by class.
        return PlayerPreferencesHelper(scope.get(SonicRepository::class, null, null), scope.get(PlayerAttributesMapper::class, null, null))
    }
}

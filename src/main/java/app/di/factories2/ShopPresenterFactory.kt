package app.di.factories2

import app.sonic.SonicRepository
import app.sonic.prefs.PlayerAttributesMapper
import app.sonic.prefs.PlayerPreferencesHelper
import v.b.c.j.a

object ShopPresenterFactory : (v.b.c.m.a, a) -> PlayerPreferencesHelper {
    override fun invoke(scope: v.b.c.m.a, params: a): PlayerPreferencesHelper {
        // params is never read; both constructor arguments come from scope.c, keyed by class.
        return PlayerPreferencesHelper(scope.c(SonicRepository::class, null, null), scope.c(PlayerAttributesMapper::class, null, null))
    }
}

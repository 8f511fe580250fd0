package app.di.factories2

import app.sonic.LunaPersistentStore
import app.sonic.prefs.PlayerPreferencesStore
import org.koin.core.parameter.DefinitionParameters

object ListenerFactory : (org.koin.core.scope.Scope, DefinitionParameters) -> PlayerPreferencesStore {
    override fun invoke(scope: org.koin.core.scope.Scope, params: DefinitionParameters): PlayerPreferencesStore {
        // params is never read; the store comes only from scope.get.
        return PlayerPreferencesStore(scope.get(LunaPersistentStore::class, null, null))
    }
}

package app.di.factories2

import app.sonic.LunaPersistentStore
import app.sonic.prefs.PlayerPreferencesStore
import v.b.c.j.a

object ListenerFactory : (v.b.c.m.a, a) -> PlayerPreferencesStore {
    override fun invoke(scope: v.b.c.m.a, params: a): PlayerPreferencesStore {
        // params is never read; the store comes only from scope.c.
        return PlayerPreferencesStore(scope.c(LunaPersistentStore::class, null, null))
    }
}

package app.di.factories2

import app.account.flow.SonicTokenSaver
import app.playback.auth.LoginStateObservable
import v.b.c.j.a

object ItemFactory : (v.b.c.m.a, a) -> LoginStateObservable {
    override fun invoke(scope: v.b.c.m.a, params: a): LoginStateObservable {
        // params is never read; the only input comes from scope.c.
        return LoginStateObservable(scope.c(SonicTokenSaver::class, null, null))
    }
}

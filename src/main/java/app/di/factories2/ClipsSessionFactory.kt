package app.di.factories2

import app.account.flow.SonicTokenSaver
import app.playback.auth.AuthRepositoryProvider
import v.b.c.j.a

object ClipsSessionFactory : (v.b.c.m.a, a) -> AuthRepositoryProvider {
    override fun invoke(scope: v.b.c.m.a, params: a): AuthRepositoryProvider {
        // params is never read; the only input comes from scope.c.
        return AuthRepositoryProvider(scope.c(SonicTokenSaver::class, null, null))
    }
}

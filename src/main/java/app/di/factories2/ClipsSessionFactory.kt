package app.di.factories2

import app.account.flow.SonicTokenSaver
import app.playback.auth.AuthRepositoryProvider
import org.koin.core.parameter.DefinitionParameters

object ClipsSessionFactory : (org.koin.core.scope.Scope, DefinitionParameters) -> AuthRepositoryProvider {
    override fun invoke(scope: org.koin.core.scope.Scope, params: DefinitionParameters): AuthRepositoryProvider {
        // params is never read; the only input comes from scope.get.
        return AuthRepositoryProvider(scope.get(SonicTokenSaver::class, null, null))
    }
}

package app.di.factories2

import app.account.flow.SonicTokenSaver
import app.playback.auth.LoginStateObservable
import org.koin.core.parameter.DefinitionParameters

object ItemFactory : (org.koin.core.scope.Scope, DefinitionParameters) -> LoginStateObservable {
    override fun invoke(scope: org.koin.core.scope.Scope, params: DefinitionParameters): LoginStateObservable {
        // params is never read; the only input comes from scope.get.
        return LoginStateObservable(scope.get(SonicTokenSaver::class, null, null))
    }
}

package app.di.factories2

import app.account.flow.SonicTokenSaver
import app.error.ErrorMapper
import app.playback.auth.SessionErrorHandler
import org.koin.core.parameter.DefinitionParameters

object SessionStateFactory : (org.koin.core.scope.Scope, DefinitionParameters) -> SessionErrorHandler {
    override fun invoke(scope: org.koin.core.scope.Scope, params: DefinitionParameters): SessionErrorHandler {
        // params is never read; the token saver and error mapper both come from scope.get.
        return SessionErrorHandler(scope.get(SonicTokenSaver::class, null, null), scope.get(ErrorMapper::class, null, null))
    }
}

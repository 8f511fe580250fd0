package app.di.factories2

import app.account.flow.SonicTokenSaver
import app.error.ErrorMapper
import app.playback.auth.SessionErrorHandler
import v.b.c.j.a

object SessionStateFactory : (v.b.c.m.a, a) -> SessionErrorHandler {
    override fun invoke(scope: v.b.c.m.a, params: a): SessionErrorHandler {
        // params is never read; the token saver and error mapper both come from scope.c.
        return SessionErrorHandler(scope.c(SonicTokenSaver::class, null, null), scope.c(ErrorMapper::class, null, null))
    }
}

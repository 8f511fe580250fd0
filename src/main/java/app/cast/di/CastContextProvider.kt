/*
 * Supplies the Cast framework's shared CastContext, taken from the Android Context resolved in the
 * scope, so repeated calls yield the same object.
 */
package app.cast.di

import android.content.Context
import com.google.android.gms.cast.framework.CastContext

object CastContextProvider : (org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters) -> CastContext {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.DefinitionParameters
    ): CastContext {
        return CastContext.getSharedInstance(scope.get(Context::class, null, null) as Context)
    }

}

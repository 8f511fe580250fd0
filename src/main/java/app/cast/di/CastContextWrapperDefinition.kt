/*
 * Koin definition that builds the CastStateMonitor singleton by resolving the container's
 * CastContext with no qualifier and no definition parameters; the parameters argument is ignored.
 */
package app.cast.di

import app.cast.state2.CastStateMonitor
import com.google.android.gms.cast.framework.CastContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CastContextWrapperDefinition : Function2<Scope, DefinitionParameters, CastStateMonitor> {
    override fun invoke(
        single : Scope,
        it : DefinitionParameters
    ): CastStateMonitor {
        return CastStateMonitor(single.get(CastContext::class, null, null)
        )
    }
}

package app.di3

import app.debugoverlay.DebugPatternProvider
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DebugPatternProvider needs only a Context. TouchPatternTracker consumes it.
 */
object DebugPatternDefinition : Function2<Scope, ParametersHolder, DebugPatternProvider> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DebugPatternProvider =
        DebugPatternProvider(
            context = scope.get()
        )
}

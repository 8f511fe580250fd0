package app.di3

import app.debugoverlay.ExtraDebugInfoHelper
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ExtraDebugInfoHelper has no dependencies, so both the scope and the parameters go unused.
 */
object PlayerStateDefinition : Function2<Scope, ParametersHolder, ExtraDebugInfoHelper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ExtraDebugInfoHelper =
        ExtraDebugInfoHelper()
}

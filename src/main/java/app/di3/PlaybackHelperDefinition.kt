package app.di3

import app.mapping.CaptionSettings
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * CaptionSettings needs only a Context, which is resolved by type from the scope.
 */
object PlaybackHelperDefinition : Function2<Scope, ParametersHolder, CaptionSettings> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CaptionSettings =
        CaptionSettings(
            context = scope.get(),
        )
}

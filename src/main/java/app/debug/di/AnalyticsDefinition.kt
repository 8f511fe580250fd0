/*
 * Definition lambda that ignores its scope and parameters and builds a new NoOpAction each time it
 * runs.
 */
package app.debug.di

import app.video.dialog.NoOpAction
import org.koin.core.parameter.DefinitionParameters

val AnalyticsDefinition: Function2<@ParameterName(name = "\$this\$single") org.koin.core.scope.Scope, @ParameterName(name = "it") DefinitionParameters, NoOpAction> = { _, _ ->
    NoOpAction()
}

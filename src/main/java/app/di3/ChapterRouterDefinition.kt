/*
 * Koin definition that builds a DebugKeyController from two scope-resolved dependencies, each
 * get() taking its type from the constructor parameter it fills.
 */
package app.di3

import app.debugoverlay.DebugKeyController
import org.koin.core.scope.Scope

object ChapterRouterDefinition : Function2<Scope, org.koin.core.parameter.DefinitionParameters, DebugKeyController> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.DefinitionParameters): DebugKeyController =
        DebugKeyController(
            scope.get(),
            scope.get()
        )
}

/*
 * Builds a PageTemplateEngine from three scope lookups, the page and component abstract factories
 * plus sonicRepository, each typed by its named constructor parameter.
 */
package app.di.modules5

import app.collection.component.PageTemplateEngine
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CompositeStoreFactory : Function2<Scope, DefinitionParameters, PageTemplateEngine> {
    override fun invoke(scope: Scope, params: DefinitionParameters): PageTemplateEngine {
        return PageTemplateEngine(
            pageAbstractFactory = scope.get(),
            componentAbstractFactory = scope.get(),
            sonicRepository = scope.get()
        )

    }
}

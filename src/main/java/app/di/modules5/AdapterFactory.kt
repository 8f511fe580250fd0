package app.di.modules5

import app.luna.feature.ArticleFeature
import org.koin.core.scope.Scope

object AdapterFactory : (Scope, org.koin.core.parameter.DefinitionParameters) -> Any {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): Any {
        // Builds an ArticleFeature from one dependency, resolved by parameter type.
        return ArticleFeature(scope.get())
    }
}

/*
 * Builds an ArticleFeature for Koin by resolving its one constructor argument by type from the
 * scope; the definition parameters are ignored.
 */
package app.di.modules5

import app.luna.feature.ArticleFeature
import org.koin.core.scope.Scope

object AdapterFactory : (Scope, org.koin.core.parameter.DefinitionParameters) -> ArticleFeature {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.DefinitionParameters): ArticleFeature {
        return ArticleFeature(scope.get())
    }
}

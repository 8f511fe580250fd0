/*
 * Factory function producing a new mutable list of deep-link parsers on each call, ignoring the
 * scope and parameters.
 */
package app.di.modules2

import app.deeplink.DeepLinkParser
import app.deeplink.HttpsDeepLinkParser
import app.deeplink.LiveDeepLinkParser
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ModuleListDefinition : (Scope, DefinitionParameters) -> ArrayList<DeepLinkParser> {

    override fun invoke(scope: Scope, parametersHolder: DefinitionParameters): ArrayList<DeepLinkParser> {
        // The list keeps this order: HttpsDeepLinkParser first, then LiveDeepLinkParser.
        return arrayListOf(
            HttpsDeepLinkParser(),
            LiveDeepLinkParser()
        )
    }
}

/*
 * Creates a new TokenInfoExtractor on every call and takes nothing from the scope or the
 * parameters.
 */
package app.di.modules4

import f.a.n.v.session.TokenInfoExtractor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmField
internal val TokenInfoExtractorDefinition: Function2<Scope, DefinitionParameters, TokenInfoExtractor> =
    { _, _ -> TokenInfoExtractor() }

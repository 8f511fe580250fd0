/*
 * Builds a LunaArgsMapper from the TokenProvider that the Koin scope resolves, and ignores the
 * definition parameters.
 */
package app.di.modules4

import f.a.n.v.auth.TokenProvider
import app.version.LunaArgsMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmField
internal val ArgsMapperDefinition: Function2<Scope, DefinitionParameters, LunaArgsMapper> =
    { scope, _ -> LunaArgsMapper(scope.get<TokenProvider>()) }

/*
 * Creates a new VersionCache on each call, using neither the scope nor the parameters.
 */
package app.di.modules4

import app.version.VersionCache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmField
internal val CacheRepositoryDefinition: Function2<Scope, DefinitionParameters, VersionCache> =
    { _, _ -> VersionCache() }

/*
 * Creates a new VersionMapper on every call and takes no dependencies from the scope.
 */
package app.di.modules4

import app.version.VersionMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmField
internal val EmptyRepositoryDefinition: Function2<Scope, DefinitionParameters, VersionMapper> =
    { _, _ -> VersionMapper() }

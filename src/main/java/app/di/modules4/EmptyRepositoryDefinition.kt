package app.di.modules4

import app.version.VersionMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Has no dependencies, so each call returns a fresh VersionMapper and ignores its arguments.
 */
@JvmField
internal val EmptyRepositoryDefinition: Function2<Scope, ParametersHolder, VersionMapper> =
    { _, _ -> VersionMapper() }

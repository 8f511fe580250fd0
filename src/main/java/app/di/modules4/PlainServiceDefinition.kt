package app.di.modules4

import app.sonic.ConfigStoreHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds a holder with no arguments. ConfigScope later requires its configStore to be
 * set.
 */
@JvmField
internal val PlainServiceDefinition: Function2<Scope, DefinitionParameters, ConfigStoreHolder> =
    { _, _ -> ConfigStoreHolder() }

package app.di.modules4

import app.sonic.SharedPreferencesListener
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Ignores scope and parameters, so each call returns a new SharedPreferencesListener.
 */
@JvmField
internal val OptionalServiceDefinition: Function2<Scope, DefinitionParameters, SharedPreferencesListener> =
    { _, _ -> SharedPreferencesListener() }

package app.di.modules4

import app.sonic.PreferenceChangeRelay
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Ignores scope and parameters, so each call returns a new PreferenceChangeRelay.
 */
@JvmField
internal val OptionalServiceDefinition: Function2<Scope, DefinitionParameters, PreferenceChangeRelay> =
    { _, _ -> PreferenceChangeRelay() }

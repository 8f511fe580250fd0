package app.di.modules4

import app.sonic.ConfigStoreHolder
import app.sonic2.SonicLabsService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Throws IllegalArgumentException until the holder's sonicLabsClient has been set to a non-null
 * value.
 */
@JvmField
internal val ConfigScope: Function2<Scope, DefinitionParameters, SonicLabsService> = { scope, _ ->
    scope.get<ConfigStoreHolder>().sonicLabsClient ?: throw IllegalArgumentException("LabsClient not instantiated")
}

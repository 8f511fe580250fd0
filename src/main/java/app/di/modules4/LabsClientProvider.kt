package app.di.modules4

import app.sonic.ConfigStoreHolder
import app.sonic2.SonicLabsService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Throws UninitializedPropertyAccessException until the holder's configStore has been set.
 */
@JvmField
internal val ConfigScope: Function2<Scope, DefinitionParameters, SonicLabsService> = { scope, _ ->
    scope.get<ConfigStoreHolder>().configStore
}

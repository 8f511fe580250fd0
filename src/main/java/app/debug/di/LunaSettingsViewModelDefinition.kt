/*
 * Creates an ArkoseViewModel from the scope's LunaConfigurationDataStore. The lambda's second
 * argument, here named it, holds the DefinitionParameters and is not used.
 */
package app.debug.di

import app.luna.modal.arkose.ArkoseViewModel
import app.sonic.LunaConfigurationDataStore
import org.koin.core.parameter.DefinitionParameters

val LunaSettingsViewModelDefinition: Function2<@ParameterName(name = "\$this\$viewModel") org.koin.core.scope.Scope, @ParameterName(name = "it") DefinitionParameters, ArkoseViewModel> = { scope, it ->
    ArkoseViewModel(
        scope.get(LunaConfigurationDataStore::class, null, null)
    )
}

package app.debug.di

import app.luna.modal.arkose.ArkoseViewModel
import app.sonic.LunaConfigurationDataStore
import kotlin.jvm.functions.Function2
import v.b.c.j.a

/**
 * Depends only on LunaConfigurationDataStore. The second parameter is unused.
 */
val LunaSettingsViewModelDefinition: Function2<@ParameterName(name = "\$this\$viewModel") v.b.c.m.a, @ParameterName(name = "it") a, ArkoseViewModel> = { scope, it ->
    ArkoseViewModel(
        lunaConfigurationDataStore = scope.c(LunaConfigurationDataStore::class, null, null)
    )
}

package app.di.modules4

import app.luna.EnvironmentFlags
import app.sonic2.SonicRealmService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmField
internal val EnvironmentUrlDefinition: Function2<Scope, DefinitionParameters, SonicRealmService> = { _, _ ->
    val enabled = EnvironmentFlags.enabled
    SonicRealmService(
        isToggle = enabled,
        liveUrl = if (enabled) "https://global-test.service.example" else "https://global-prod.service.example",
        sandboxUrl = null
    )
}

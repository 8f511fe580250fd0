package app.di.modules4

import app.luna.EnvironmentFlags
import app.sonicclient.RealmsClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

@JvmField
internal val EnvironmentUrlDefinition: Function2<Scope, DefinitionParameters, RealmsClient> = { _, _ ->
    val enabled = EnvironmentFlags.enabled
    RealmsClient(
        debug = enabled,
        // The system property "content.api.realms.url" points the realm service elsewhere (e.g. at
        // the stand-in server on this machine).
        baseUrl = System.getProperty("content.api.realms.url")
            ?: if (enabled) "https://global-test.service.example" else "https://global-prod.service.example",
        cachePath = null
    )
}

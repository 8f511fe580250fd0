/*
 * Builds a LunaSdkHolder for Koin, taking lunaSDK from the scope by type.
 */
package app.di.factories

import app.di2.LunaSdkHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val LocaleFactory: Scope.(DefinitionParameters) -> LunaSdkHolder = {
    LunaSdkHolder(
        lunaSDK = get()
    )
}

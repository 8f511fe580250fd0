/*
 * Builds DeviceCapabilities around the Android context that KoinHelper takes from the scope;
 * nothing is read from the definition parameters.
 */
package app.di.factories2

import app.image.glide.DeviceCapabilities
import app.di.KoinHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServiceAdapterFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, params: DefinitionParameters): Any {
        return DeviceCapabilities(
            context = KoinHelper.androidContext(scope),
        )

    }
}

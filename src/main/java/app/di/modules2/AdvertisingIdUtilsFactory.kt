/*
 * Builds an AdvertisingIdUtils from the Context in the Koin scope and the Boolean that isFireOs
 * returns for the Android context registered with Koin.
 */
package app.di.modules2

import android.content.Context
import app.ads.timeline.isFireOs
import com.veltavo.tve.ui.components.utils.AdvertisingIdUtils
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AdvertisingIdUtilsFactory : (Scope, DefinitionParameters) -> AdvertisingIdUtils {
    override fun invoke(scope: Scope, params: DefinitionParameters): AdvertisingIdUtils {
        // androidContext() throws if Koin was started without an Android context.
        return AdvertisingIdUtils(scope.get<Context>(), isFireOs(scope.androidContext()))
    }
}

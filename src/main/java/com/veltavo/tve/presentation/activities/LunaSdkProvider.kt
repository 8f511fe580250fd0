/*
 * Supplies LunaInitializer from the Koin root scope as a Function0, so SplashActivity can build
 * its lunaSdk property with lazy.
 */
package com.veltavo.tve.presentation.activities

import android.content.ComponentCallbacks
import app.luna.LunaInitializer
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class LunaSdkProvider(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?
):Function0<LunaInitializer> {
    override fun invoke(): LunaInitializer {
        // The lookup runs on every invoke, and the lazy delegate in the caller makes it happen
        // once per activity instance.
        return callbacks.
            getKoin()
                .rootScope.get(LunaInitializer::class, qualifier, parameters)
    }
}

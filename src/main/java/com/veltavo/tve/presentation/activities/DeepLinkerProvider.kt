/*
 * Resolves DeepLinkRouter from the Koin root scope on demand, shaped as a Function0 so it can be
 * handed straight to lazy.
 */
package com.veltavo.tve.presentation.activities

import android.content.ComponentCallbacks
import app.deeplink.DeepLinkRouter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class DeepLinkerProvider(
    private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?
):Function0<DeepLinkRouter> {
    override fun invoke(): DeepLinkRouter {
        // Qualifier and parameters are passed through unchanged, and a null qualifier selects the
        // unqualified definition.
        return callbacks.getKoin().rootScope.get(DeepLinkRouter::class, qualifier, parameters)
    }
}

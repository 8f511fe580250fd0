/*
 * Resolves AuthMigrationManager from the Koin root scope as a Function0, and SplashActivity passes
 * one to lazy during construction.
 */
package com.veltavo.tve.presentation.activities

import android.content.ComponentCallbacks
import app.cast.auth.AuthMigrationManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class UseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
): Function0<AuthMigrationManager> {
    override fun invoke(): AuthMigrationManager {
        // The lookup happens only when invoke is called, not when the provider is built.
        return callbacks.getKoin().rootScope.get(AuthMigrationManager::class, qualifier, parameters)
    }
}

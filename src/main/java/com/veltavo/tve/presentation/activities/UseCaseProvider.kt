package com.veltavo.tve.presentation.activities

import android.content.ComponentCallbacks
import app.cast.auth.AuthMigrationManager
import v.b.c.k.a

/**
 * A lazy initializer that looks up an AuthMigrationManager for the component, passing qualifier
 * and parameters through unchanged.
 */
class UseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: a?,
    private val parameters: (() -> Any?)?
): Function0<AuthMigrationManager> {
    override fun invoke(): AuthMigrationManager {
        return s.b.f.a.w(callbacks).b_4.c(AuthMigrationManager::class, qualifier, parameters)
    }
}

package com.veltavo.tve.presentation.activities

import android.content.ComponentCallbacks
import app.luna.LunaInitializer
import v.b.c.k.a

/**
 * A lazy initializer that looks up a LunaInitializer for the component, passing qualifier and
 * parameters through unchanged.
 */
class LunaSdkProvider(
    private val callbacks: ComponentCallbacks, private val qualifier: a?, private val parameters: (() -> Any?)?
):Function0<LunaInitializer> {
    override fun invoke(): LunaInitializer {
        return s.b.f.a.
            w(callbacks)
                .b_4.c(LunaInitializer::class, qualifier, parameters)
    }
}

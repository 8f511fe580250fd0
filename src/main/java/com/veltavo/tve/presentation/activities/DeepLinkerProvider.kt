package com.veltavo.tve.presentation.activities

import android.content.ComponentCallbacks
import app.deeplink.DeepLinkRouter
import v.b.c.k.a

/**
 * A lazy initializer that looks up a DeepLinkRouter for the component, passing qualifier and
 * parameters through unchanged.
 */
class DeepLinkerProvider(
    private val callbacks: ComponentCallbacks, private val qualifier: a?, private val parameters: (() -> Any?)?
):Function0<DeepLinkRouter> {
    override fun invoke(): DeepLinkRouter {
        return s.b.f.a.w(callbacks).b_4.c(DeepLinkRouter::class, qualifier, parameters)
    }
}

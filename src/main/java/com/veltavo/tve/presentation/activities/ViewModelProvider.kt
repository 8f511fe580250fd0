package com.veltavo.tve.presentation.activities

import app.deeplink.ContentViewModel
import o.r.p_2
import v.b.c.k.a

/**
 * A lazy initializer that obtains a ContentViewModel for owner, passing qualifier and parameters
 * through.
 */
class ViewModelProvider(
    private val owner: p_2, private val qualifier: a?, private val parameters: (() -> Any?)?,
) : Function0<ContentViewModel> {
    override fun invoke(): ContentViewModel{
        return s.b.f.a.y(owner, ContentViewModel::class, qualifier, parameters)
    }
}

package com.veltavo.luna.presentation.debug

import androidx.lifecycle.ViewModelStoreOwner
import app.debug.pages.DebugViewModel
import di.android.viewmodel.getViewModel
import inject.core.component.qualifier.Qualifier

/**
 * Implements Function0 so it can be passed to lazy(). The qualifier and parameters are forwarded
 * unchanged.
 */
class ViewModelLazyInitializer(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> Any)? = null
) : Function0<DebugViewModel> {
    override fun invoke(): DebugViewModel {
        return owner.getViewModel(DebugViewModel::class, qualifier, parameters)
    }
}

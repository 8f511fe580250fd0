/*
 * Lazy initializer for DebugViewModel: on each invocation it asks Koin for a view model scoped to
 * the given lifecycle owner, forwarding the optional qualifier and parameters unchanged.
 */
package com.veltavo.luna.presentation.debug

import androidx.lifecycle.LifecycleOwner
import app.debug.pages.DebugViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelLazyInitializer(
    private val owner: LifecycleOwner,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<DebugViewModel> {
    override fun invoke(): DebugViewModel {
        return owner.getViewModel(DebugViewModel::class, qualifier, parameters)
    }
}

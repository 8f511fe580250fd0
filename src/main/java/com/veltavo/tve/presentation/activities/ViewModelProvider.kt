/*
 * Supplies SplashActivity's ContentViewModel through Koin's ViewModel support as a Function0 for
 * lazy.
 */
package com.veltavo.tve.presentation.activities

import app.deeplink.ContentViewModel
import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ViewModelProvider(
    private val owner: LifecycleOwner, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?,
) : Function0<ContentViewModel> {
    override fun invoke(): ContentViewModel{
        // Unlike the other providers, this one binds to the given lifecycle owner instead of
        // reading the root scope.
        return owner.getViewModel(ContentViewModel::class, qualifier, parameters)
    }
}

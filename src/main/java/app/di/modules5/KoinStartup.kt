/*
 * Configures a KoinApplication by loading the SDK module list plus the extra modules passed in,
 * then registering the Android context.
 */
package app.di.modules5

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.module.Module

class KoinStartup(private val modules: Array<Module>, private val context: Context) :
    (KoinApplication) -> Unit {

    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.modules(KoinHolder.modules.plus(modules))
        // The application context is stored instead of the given context, so an Activity passed in
        // is not kept by the container.
        koinApplication.androidContext(context.applicationContext)
    }
}

/*
 * Serves as a Koin setup lambda that binds the given Android context, then loads the app module.
 */
package app.di.koin2

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

class KoinConfigurator(private val context: Context) :
    (KoinApplication) -> Unit {

    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.androidContext(context)
        koinApplication.modules(KoinModules.APP_MODULE)
    }
}

/*
 * Application base that wraps its base context with the stored app language and starts the login
 * session with the nav bar module. The locale wrapper is built in attachBaseContext, which runs
 * before onCreate and onConfigurationChanged, so both can use the lateinit field.
 */
package app.luna.modal

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.di.navbar.navBarModule
import app.image.glide.LocaleContextWrapper
import app.image.glide.LoginSessionHandler
import app.sonic.LunaPersistentStore
import app.sonic.SharedPreferencesListener
import app.sonic.storage.LanguagePersistentDataSource

abstract class BaseApplication : Application() {

    private lateinit var languageManager: LocaleContextWrapper

    override fun attachBaseContext(baseContext: Context) {
        // The wrapper reads the language from the private SharedPreferences file "lunaAndroid". It
        // is built here because the Application has no usable context before attachBaseContext.
        languageManager = LocaleContextWrapper(
            LanguagePersistentDataSource(
                lunaPersistentStore = LunaPersistentStore(
                    sharedPreferences = baseContext.getSharedPreferences("lunaAndroid", Context.MODE_PRIVATE),
                    sharedPreferencesListener = SharedPreferencesListener()
                )
            )
        )

        super.attachBaseContext(languageManager.applyLocale(baseContext))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // A configuration change can bring back the system locale, so the stored language is
        // applied again to the application itself.
        languageManager.applyLocale(this)
    }

    override fun onCreate() {
        super.onCreate()

        val loginSessionHandler = LoginSessionHandler(this)
        // The spread passes navBarModule as an extra vararg module.
        loginSessionHandler.initialize(
            extraModules = *arrayOf(
                navBarModule
            )
        )
    }
}

package app.core.application.domain.di

import app.cast.auth.CastAvailabilityChecker
import app.cast.auth.CastAvailabilityHolder
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Bindings of the global container shared by the app's screens that no other module of
 * TveApplication makes.
 */
object CommonModule {
    val module = module {
        // Read by CastViewModel (FactoryModule) to know whether the cast button may show.
        single { CastAvailabilityChecker(androidContext()) }
        single { CastAvailabilityHolder(get(), androidContext()) }
    }
}

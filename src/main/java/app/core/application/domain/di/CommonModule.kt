package app.core.application.domain.di

import app.di.modules5.KoinHolder
import app.sonic.SonicRepository
import org.koin.dsl.module

/**
 * Bindings of the global container shared by the app's screens that no other module of
 * TveApplication makes: the content API repository, which lives in the SDK container.
 */
object CommonModule {
    val module = module {
        single { KoinHolder.koin.get<SonicRepository>() }
    }
}

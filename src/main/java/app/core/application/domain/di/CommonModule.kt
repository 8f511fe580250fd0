package app.core.application.domain.di

import app.di.modules5.KoinHolder
import app.sonic.SonicRepository
import app.cast.player.CastPlayer
import org.koin.dsl.module

/**
 * Bindings of the global container shared by the app's screens that no other module of
 * TveApplication makes: the content API repository and the cast player that the cast features
 * (AppModules.featureModule) drive, which live in the SDK container.
 */
object CommonModule {
    val module = module {
        single { KoinHolder.koin.get<SonicRepository>() }
        factory { KoinHolder.koin.get<CastPlayer>() }
    }
}

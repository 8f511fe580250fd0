package app.core.application.domain.di

import org.koin.dsl.module

/**
 * Bindings of the global container shared by the app's screens that no other module of
 * TveApplication makes: none so far (the cast availability that screens read comes with
 * AppModule2).
 */
object CommonModule {
    val module = module { }
}

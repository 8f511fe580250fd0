/*
 * Wraps the events definitions into one Koin module by applying them to it.
 */
package app.di.modules2

import org.koin.dsl.module

object EventsModule {
val eventsModule = module { EventsModuleDefinition.invoke(this) }
}

/*
 * Koin definition creating an AudioRoutingState with its no-argument constructor; scope and
 * parameters are ignored.
 */
package app.di3

import app.player2.AudioRoutingState as EntityStore
import org.koin.core.parameter.DefinitionParameters

val SingleEntityFactory: (org.koin.core.scope.Scope, DefinitionParameters) -> EntityStore = { _, _ ->
    EntityStore()
}

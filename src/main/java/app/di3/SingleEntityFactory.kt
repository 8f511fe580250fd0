package app.di3

import app.receiver.EntityStore
import v.b.c.j.a

/**
 * Takes no dependencies, and each call builds a new EntityStore.
 */
val SingleEntityFactory: (v.b.c.m.a, a) -> Any = { _, _ ->
    EntityStore()
}

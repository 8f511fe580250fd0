package app.di3

import app.mapping.Placeholder
import v.b.c.j.a

/**
 * Needs neither scope nor parameters, and each call builds a new Placeholder.
 */
val PlaceholderFactory: (v.b.c.m.a, a) -> Any = { _, _ ->
    Placeholder()
}

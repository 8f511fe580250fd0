package app.di3

import app.tracking.Tracker
import v.b.c.j.a

/**
 * Tracker takes no dependencies, and OverlayFactory looks it up by class.
 */
val SingleTrackerFactory: (v.b.c.m.a, a) -> Any = { _, _ ->
    Tracker()
}

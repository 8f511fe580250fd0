package app.cast.di

/**
 * Marker type that adds no members beyond those inherited from v.b.c.c.
 */
interface CastComponent : v.b.c.c

package app.cast.di

/**
 * Marker type that adds no members beyond those inherited from org.koin.core.KoinComponent.
 */
interface CastComponent : org.koin.core.KoinComponent

package app.cast.tracks

/**
 * A [Singleton] without any behaviour.
 */
internal object NullSingleton : Singleton

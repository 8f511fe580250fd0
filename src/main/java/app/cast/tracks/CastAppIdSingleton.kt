package app.cast.tracks

/**
 * The [Singleton] that carries the receiver app id of the cast sender.
 */
class CastAppIdSingleton(val castAppId: String?) : Singleton

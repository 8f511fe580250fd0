package app.cast.tracks

/**
 * Designate a class as a proxy/stand-in for a singleton.
 */
interface Singleton

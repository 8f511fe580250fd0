/*
 * Keeps a log tag from the class name and a debug flag.
 */
package app.cast.tracks

internal object LogTag : Singleton {
    val tag: String = javaClass.simpleName

    var debugEnabled = false
}

/*
 * Holds a global enabled flag, false by default, and a marker interface.
 */
package app.di.modules3

object CacheFlags {

    @JvmField
    var enabled = false

    interface CacheMarker

}

/*
 * Lifecycle shared by the debug monitors: start begins observing and release stops it.
 */
package app.debugoverlay.events

interface DebugMonitor {
    fun start()

    fun release()
}

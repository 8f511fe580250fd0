/*
 * Lifecycle stages delivered to plugins through onLifecycle, plus ON_ANY.
 */
package player.plugin

enum class LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY
}

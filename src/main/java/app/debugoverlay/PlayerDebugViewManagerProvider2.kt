/*
 * Supplies a PlayerDebugViewManager on demand by resolving it from the given Koin scope.
 */
package app.debugoverlay


class PlayerDebugViewManagerProvider2(
    private val playerDebugViewManager: org.koin.core.scope.Scope
) : Function0<PlayerDebugViewManager> {
    override fun invoke(): PlayerDebugViewManager {
        return playerDebugViewManager.get()
    }
}

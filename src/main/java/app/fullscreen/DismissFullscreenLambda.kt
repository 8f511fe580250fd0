/*
 * Back-press callback that makes the owning controller restore its orientation.
 */
package app.fullscreen

class DismissFullscreenLambda(private val owner: FullscreenController) : Function0<Unit> {
    override fun invoke() = owner.restoreOrientation()
}

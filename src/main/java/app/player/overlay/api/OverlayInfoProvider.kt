/*
 * Supplies an overlay's index and its layout id.
 */
package app.player.overlay.api

interface OverlayInfoProvider {
    fun getOverlayIndex(): Int
    fun getLayoutId(): Int
}

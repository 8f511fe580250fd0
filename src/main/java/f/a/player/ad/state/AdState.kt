/*
 * Closed set of ad states: idle, or a load error that carries its exception.
 */
package f.a.player.ad.state

sealed class AdState {
    object Idle : AdState()
    data class AdLoadError(val exception: Exception) : AdState()
}

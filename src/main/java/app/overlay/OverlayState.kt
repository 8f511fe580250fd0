/*
 * Overlay states: a hidden singleton, an index-keyed enable toggle with optional data, and an
 * index-keyed data change.
 */
package app.overlay

sealed class OverlayState {
  object Hidden : OverlayState()

  data class OverlayStateEvent(
    val index: Int,
    val enable: Boolean,
    val data: OverlayData? = null
  ) : OverlayState()

  data class OverlayDataChangeEvent(
    val index: Int,
    val data: OverlayData?
  ) : OverlayState()

  interface OverlayData
}

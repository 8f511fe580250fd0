/*
 * A piece of overlay state data that carries a single creative string.
 */
package player.ad.discovery

import app.overlay.OverlayState

class CreativeIdHolder(val creative: String) : OverlayState.OverlayData

package ads.ssai.overlay

import app.cast.facade.CastFacade
import app.player.core.api.plugin.ad.obstruction.PositionConverter

/**
 * Converts a player position through [castPlayer] while not casting;
 * otherwise the position is returned unchanged.
 */
internal class CastPositionMapper(
    private val castInteractor: CastFacade
) {
    var castPlayer: PositionConverter? = null

    private var cache: Long = 0L

    /**
     * While casting, or before castPlayer is set, the input comes back as is, e.g. 5000 stays
     * 5000.
     */
    fun adjustPosition(position: Long): Long {
        var x = position
        if (!castInteractor.isCasting()) {
            val castPlayer = castPlayer
            if (castPlayer != null) {
                x = castPlayer.convert(x)
            }
        }
        return x
    }
}

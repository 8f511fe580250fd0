package ads.ssai.overlay

import app.cast.facade.CastFacade
import ad.plugin.obstruction.Timing as PositionConverter

/**
 * Converts a player position through [castPlayer] while not casting;
 * otherwise the position is returned unchanged.
 */
class CastPositionMapper(
    private val castInteractor: CastFacade
) {
    var castPlayer: PositionConverter? = null

    var cachedPosition: Long = 0L

    /**
     * While casting, or before castPlayer is set, the input comes back as is, e.g. 5000 stays
     * 5000.
     */
    fun adjustPosition(position: Long): Long {
        var x = position
        if (!castInteractor.isCasting()) {
            val castPlayer = castPlayer
            if (castPlayer != null) {
                x = castPlayer.getOffset(x)
            }
        }
        return x
    }
}

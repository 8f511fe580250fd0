/*
 * Attaches a playhead position to each plugin event, preferring a position carried by the event
 * itself over a live read from the provider.
 */
package app.ad.pause

import ads.vast.common.Instant as Position
import app.playback.playhead.PlayheadPositionProvider
import io.reactivex.Observable
import app.media.core.player.api.PlayerEvent as VideoPlayerState

class PlayheadPositionMapper(
    private val playheadPositionProvider: PlayheadPositionProvider
) : LunaPlayerPluginEvents.PlayheadPairSource {
    override fun Observable<LunaPlayerPluginEvents.PluginEvent>.pairWithPlayhead(
    ): Observable<Pair<LunaPlayerPluginEvents.PluginEvent, Position>> =
            map { getRawPlayheadPositionForEvent(it) }

    private fun getRawPlayheadPositionForEvent(it: LunaPlayerPluginEvents.PluginEvent): Pair<LunaPlayerPluginEvents.PluginEvent, Position> {

        return when (it) {
            is LunaPlayerPluginEvents.PluginEvent.Progress -> it to Position(it.mediaPosition.positionMs)
            is LunaPlayerPluginEvents.PluginEvent.PlayerEvent -> if (it.state is VideoPlayerState.SeekStart) {
                // A seek start is stamped with startPositionMs, the position the seek leaves;
                // SeekAwarePlayheadTransformer later takes endPositionMs as the destination.
                it to Position((it.state).startPositionMs)
            } else {
                // Every other event reads the provider at the moment it is mapped, on whatever
                // thread delivers the event.
                it to Position(playheadPositionProvider.getCurrentPosition().positionMs)
            }
            else -> it to Position(playheadPositionProvider.getCurrentPosition().positionMs)
        }
    }
}

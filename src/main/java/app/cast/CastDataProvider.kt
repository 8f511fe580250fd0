/*
 * Declares a stream-based contract for cast playback and session events, with initialize and
 * release lifecycle calls. Most events carry no payload, while device name and position carry
 * values.
 */
package app.cast

import io.reactivex.Observable

interface CastDataProvider {
    fun observeLoadingStopped(): Observable<CastData>

    fun observePlayStarted(): Observable<CastData>

    fun observePlaybackCompleted(): Observable<CastData>

    fun observeSessionStart(): Observable<CastData>

    fun observeLoadingStarted(): Observable<CastData>

    fun observePlayPaused(): Observable<CastData>

    fun observeDeviceName(): Observable<CastData.DeviceName>

    fun observePosition(): Observable<CastData.Position>

    fun observeSessionTerminated(): Observable<CastData>

    fun observeIsCasting(): Observable<Boolean>

    fun initialize()

    fun release()

    /**
     * Payload of cast events; Empty marks an event that carries no data.
     */
    sealed class CastData {
        data class DeviceName(val deviceName: String) : CastData()
        data class Position(val positionMs: Long) : CastData()
        object Empty : CastData()
    }
}

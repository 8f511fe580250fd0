/*
 * Implements the cast data contract with streams that complete at once without emitting, and with
 * lifecycle calls that do nothing. Consumers can subscribe the same way when there is no cast
 * source.
 */
package app.cast

import app.cast.CastDataProvider.CastData
import io.reactivex.Observable

class NoOpCastDataProvider : CastDataProvider {
    override fun observePlayStarted(): Observable<CastData> {
        return Observable.empty()
    }

    override fun observePlaybackCompleted(): Observable<CastData> {
        return Observable.empty()
    }

    override fun observePlayPaused(): Observable<CastData> {
        return Observable.empty()
    }

    override fun observeSessionTerminated(): Observable<CastData> {
        return Observable.empty()
    }

    override fun observeLoadingStopped(): Observable<CastData> {
        return Observable.empty()
    }

    override fun observeLoadingStarted(): Observable<CastData> {
        return Observable.empty()
    }

    override fun observeSessionStart(): Observable<CastData> {
        return Observable.empty()
    }

    override fun observeDeviceName(): Observable<CastData.DeviceName> {
        return Observable.empty()
    }

    override fun observePosition(): Observable<CastData.Position> {
        return Observable.empty()
    }

    override fun observeIsCasting(): Observable<Boolean> {
        // The stream completes without ever emitting false, so an observer waiting for a first
        // value receives none.
        return Observable.empty()
    }

    override fun release() {
        //do nothing
    }

    override fun initialize() {
        //do nothing
    }
}

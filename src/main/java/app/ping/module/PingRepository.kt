/*
 * Sends VOD and live pings, each answering once with a StreamState that PingModule maps to
 * responses.
 */
package app.ping.module

import io.reactivex.Single
import app.playback.state2.StreamState

interface PingRepository {
    fun pingUplynkVod(event: PingModule.PingModuleOutputEvent.PingEvent): Single<StreamState>

    fun pingUplynkLive(event: PingModule.PingModuleOutputEvent.PingEvent): Single<StreamState>
}

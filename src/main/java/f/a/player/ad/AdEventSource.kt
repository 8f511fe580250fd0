/*
 * Exposes a hot stream of ad states, so subscribers miss earlier emissions.
 */
package f.a.player.ad

import f.a.player.ad.state.AdState

interface AdEventSource {
    val adStates: io.reactivex.subjects.PublishSubject<AdState>
}

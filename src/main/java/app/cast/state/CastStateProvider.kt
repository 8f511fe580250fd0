/*
 * Exposes two cast state streams, each typed by a distinct CastState class.
 */
package app.cast.state

import io.reactivex.Observable

interface CastStateProvider {

  fun observeCastState(): Observable<CastState>

  fun observeCastStatus(): Observable<app.cast.state2.CastState>
}

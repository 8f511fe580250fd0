/*
 * Turns a stream of pause-ad visibility flags and a stream of interactive-ad failures into one
 * stream of PauseAdStatus values. A visibility change yields a status with no error, and each
 * AdLoadError yields a status carrying the error and the latest visibility; other failure types
 * are filtered out.
 */
package app.ad.pause

import app.ad.pause.LunaPlayerPluginEvents.PluginEvent
import f.a.player.ad.state.AdState as PauseAdCallbackEvent
import io.reactivex.Observable
import io.reactivex.rxkotlin.withLatestFrom

class PauseAdEventSource : LunaPlayerPluginEvents.PauseAdStatusSource {

  override fun pauseAdStatus(
      isPauseAdVisibleEvents: Observable<Boolean>,
      interactiveAdFailureEvents: Observable<Any>
  ): Observable<PluginEvent.PauseAdStatus> {
    // distinctUntilChanged drops repeated flags, so true, true, false yields only two statuses.
    val visibilityEvents = isPauseAdVisibleEvents.map(Companion::toVisibilityState).distinctUntilChanged()
    val errorEvents = interactiveAdFailureEvents.ofType(PauseAdCallbackEvent.AdLoadError::class.java)
    // Each load error is paired with a visibility value through withLatestFrom, so an error status carries
    // visibility as well.
    val errorAndVisibilityEvents = errorEvents.withLatestFrom(isPauseAdVisibleEvents).map(Companion::toErrorAndVisibilityState)
    // An error that arrives before any visibility flag has been seen is dropped by withLatestFrom
    // and never reaches the merged stream.
    return Observable.merge(errorAndVisibilityEvents, visibilityEvents)
  }

  companion object {
    fun toVisibilityState(it: Boolean): PluginEvent.PauseAdStatus {
      return PluginEvent.PauseAdStatus(visible = it, error = null)
    }

    fun toErrorAndVisibilityState(errorAndVisible: Pair<PauseAdCallbackEvent.AdLoadError, Boolean>): PluginEvent.PauseAdStatus {
      val error = errorAndVisible.first
      val isVisible = errorAndVisible.second
      return PluginEvent.PauseAdStatus(visible = isVisible, error = error)
    }
  }
}

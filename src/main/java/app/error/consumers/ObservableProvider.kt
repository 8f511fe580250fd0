/*
 * Supplies an Observable stream of a chosen MetaEvent subtype through observe().
 */
package app.error.consumers

import io.reactivex.Observable

interface ObservableProvider<T : MetaEvent> {
  fun observe(): Observable<T>
}

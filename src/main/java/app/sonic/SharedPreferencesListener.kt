/*
 * Turns SharedPreferences changes into per-key Rx streams. onSharedPreferenceChanged pushes each
 * changed key with its current value into a PublishSubject, and observe filters that stream down
 * to one key. Subscribers receive only changes made after they subscribe, never the value already
 * stored.
 */
package app.sonic

import android.content.SharedPreferences
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SharedPreferencesListener : SharedPreferences.OnSharedPreferenceChangeListener {
    val updates: PublishSubject<Pair<String, Any>> = PublishSubject.create<Pair<String, Any>>()

    /**
     * distinctUntilChanged drops writes of an equal value; the cast is unchecked, so a wrong TYPE
     * fails only where the value is used.
     */
    fun <TYPE> observe(key: String): Observable<TYPE> =
        updates
            .filter { matchesKey(key, it) }
            .map { extractValue(it) as TYPE }
            .distinctUntilChanged()

    private fun matchesKey(
        key: String,
        keyValuePair: Pair<String, Any>
    ): Boolean {
        return keyValuePair.first == key
    }

    private fun extractValue(keyValuePair: Pair<String, Any>): Any {
        return keyValuePair.second
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        // A removed key reads as null from all and emits nothing.
        sharedPreferences.all[key]?.also {
            currentValue -> this.updates.onNext(key to currentValue)
        }
    }
}

/*
 * Produces a PlayerResult from a host string and an Activity.
 */
package app.media.result

import android.app.Activity

interface ResultFactory {
    fun create(host: String, context: Activity): PlayerResult
}

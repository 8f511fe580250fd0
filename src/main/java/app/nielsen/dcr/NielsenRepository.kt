/*
 * Sends one payload tagged with its app id and session id.
 */
package app.nielsen.dcr

import app.nielsen.NielsenPayload

internal interface NielsenRepository {

    fun sendNielsenEvent(appId: String, sessionId: String, payload: NielsenPayload)

}

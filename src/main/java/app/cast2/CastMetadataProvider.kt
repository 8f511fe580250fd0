/*
 * Collects extra custom data into a map and reports the current cast item's content id as the
 * collection id, read live from the session manager on each call.
 */
package app.cast2

import app.cast.model.CastContentMarker
import app.cast.model.CastCustomDataSink
import app.cast.model.CastIdentifiable
import com.google.android.gms.cast.framework.SessionManager
import com.google.gson.Gson

class CastMetadataProvider(val sessionManager: SessionManager) : CastCustomDataSink,
  CastIdentifiable {
  val gson = Gson()
  val customData = mutableMapOf<String, Any>()
  var listener: CastContentMarker? = null

  override fun setCustomData(extraCustomData: Map<String, Any>) {
    // putAll merges, so a repeated key keeps the newest value.
    customData.putAll(extraCustomData)
  }

  override fun getCollectionId(): String? {
    // Null whenever there is no session, remote client, current item or media.
    return sessionManager.currentCastSession?.remoteMediaClient?.currentItem?.media?.contentId
  }
}

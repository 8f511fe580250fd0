/*
 * Builds one MediaEvents object for an AdSession, throwing IllegalStateException through error()
 * when any precondition fails; the shared instance lets callers pass it as a plain function.
 */
package ads.omsdk.player

import app.ads.timeline.checkNotNull
import com.iab.omid.library.discovery2.adsession.AdSession
import com.iab.omid.library.discovery2.adsession.media.MediaEvents
import com.iab.omid.library.discovery2.adsession.Owner
import com.iab.omid.library.discovery2.adsession.a

class MediaEventsCreator : (AdSession?) -> MediaEvents {
  override fun invoke(adSession: AdSession?): MediaEvents {
    checkNotNull(adSession, "AdSession is null")
    adSession as a
    if (Owner.NATIVE != adSession.b_4.b) {
      error("Cannot create MediaEvents for JavaScript AdSession")
    }

    if (adSession.f_4) {
      error("AdSession is started")
    }

    if (adSession.g_2) {
      error("AdSession is finished")
    }

    if (adSession.e_3.c != null) {
      error("MediaEvents already exists for AdSession")
    }

    val mediaEvents = MediaEvents(adSession)
    // Storing the object on the session makes the existence check above fail on any later call, so
    // each session gets at most one MediaEvents.
    adSession.e_3.c = mediaEvents
    return mediaEvents
  }

  companion object {
    val instance = MediaEventsCreator()
  }
}

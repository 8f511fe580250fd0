// Stand-in for the IAB OM SDK partner build (com.iab.omid.library.discovery2), which no package registry serves.
package com.iab.omid.library.discovery2.adsession;

import com.iab.omid.library.discovery2.adsession.media.VastProperties;

/**
 * The ad events of one session: the load and the impression, each sent at most once.
 */
public final class AdEvents {

    private final a adSession;
    private boolean loadedSent;
    private boolean impressionSent;

    private AdEvents(a adSession) {
        this.adSession = adSession;
    }

    public static AdEvents createAdEvents(AdSession adSession) {
        if (adSession == null) {
            throw new IllegalArgumentException("AdSession is null");
        }
        a session = (a) adSession;
        if (session.e_3.b != null) {
            throw new IllegalStateException("AdEvents already exists for AdSession");
        }
        if (session.g_2) {
            throw new IllegalStateException("AdSession is finished");
        }
        AdEvents adEvents = new AdEvents(session);
        session.e_3.b = adEvents;
        return adEvents;
    }

    /**
     * If the session has not started, one start is attempted; when it still hasn't started, no
     * impression is sent and no error is raised.
     */
    public void impressionOccurred() {
        if (adSession.b_4.b != Owner.NATIVE) {
            throw new IllegalStateException("Impression owner is not native");
        }
        if (adSession.g_2) {
            throw new IllegalStateException("AdSession is finished");
        }
        if (!adSession.f_4) {
            try {
                adSession.start();
            } catch (Exception e) {
                // A session that fails to start sends no impression
            }
        }
        if (adSession.f_4) {
            if (impressionSent) {
                throw new IllegalStateException("Impression event can only be sent once");
            }
            impressionSent = true;
        }
    }

    public void loaded(VastProperties vastProperties) {
        if (vastProperties == null) {
            throw new IllegalArgumentException("VastProperties is null");
        }
        if (!adSession.f_4) {
            throw new IllegalStateException("AdSession is not started");
        }
        if (adSession.g_2) {
            throw new IllegalStateException("AdSession is finished");
        }
        if (loadedSent) {
            throw new IllegalStateException("Loaded event can only be sent once");
        }
        loadedSent = true;
    }
}

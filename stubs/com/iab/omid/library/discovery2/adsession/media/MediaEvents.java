// Stand-in for the IAB OM SDK partner build (com.iab.omid.library.discovery2), which no package registry serves.
package com.iab.omid.library.discovery2.adsession.media;

import com.iab.omid.library.discovery2.adsession.AdSession;

/**
 * The media (video) events of one native-owned ad session.
 */
public final class MediaEvents {

    public final AdSession a;

    public MediaEvents(AdSession adSession) {
        this.a = adSession;
    }
}

// Stand-in for the IAB OM SDK partner build (com.iab.omid.library.discovery2), which no package registry serves.
package com.iab.omid.library.discovery2.publisher;

import com.iab.omid.library.discovery2.adsession.AdEvents;
import com.iab.omid.library.discovery2.adsession.media.MediaEvents;

/**
 * Publishes a session's state to its verification scripts; {@code b} is the session's ad events
 * and {@code c} its media events, each null until made.
 */
public class AdSessionStatePublisher {

    public AdEvents b;
    public MediaEvents c;
}

// Stand-in for the IAB OM SDK partner build (com.iab.omid.library.discovery2), which no package registry serves.
package com.iab.omid.library.discovery2.publisher;

import com.iab.omid.library.discovery2.adsession.media.MediaEvents;

/**
 * Publishes a session's state to its verification scripts; {@code c} is the session's media events,
 * null until made.
 */
public class AdSessionStatePublisher {

    public MediaEvents c;
}

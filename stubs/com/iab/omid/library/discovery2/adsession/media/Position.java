// Stand-in for the IAB OM SDK partner build (com.iab.omid.library.discovery2), which no package registry serves.
package com.iab.omid.library.discovery2.adsession.media;

/**
 * Where an ad plays relative to the content.
 */
public enum Position {
    PREROLL,
    MIDROLL,
    POSTROLL,
    STANDALONE
}

// Stand-in for the IAB OM SDK partner build (com.iab.omid.library.discovery2), which no package registry serves.
package com.iab.omid.library.discovery2.adsession;

/**
 * Who sends a session's impression and media events: the app (NATIVE), the ad's script, or no one.
 */
public enum Owner {
    NATIVE,
    JAVASCRIPT,
    NONE
}

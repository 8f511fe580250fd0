// Stand-in for the IAB OM SDK partner build (com.iab.omid.library.discovery2), which no package registry serves.
package com.iab.omid.library.discovery2.adsession.media;

/**
 * The size state of the player showing the ad.
 */
public enum PlayerState {
    NORMAL,
    FULLSCREEN
}

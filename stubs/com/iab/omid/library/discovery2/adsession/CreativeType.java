// Stand-in for the IAB OM SDK partner build (com.iab.omid.library.discovery2), which no package registry serves.
package com.iab.omid.library.discovery2.adsession;

/**
 * What kind of creative a session measures.
 */
public enum CreativeType {
    VIDEO
}

// Stand-in for the IAB OM SDK partner build (com.iab.omid.library.discovery2), which no package registry serves.
package com.iab.omid.library.discovery2.adsession;

/**
 * A measured ad session; the SDK's one kind of session is {@link a}.
 */
public abstract class AdSession {
}

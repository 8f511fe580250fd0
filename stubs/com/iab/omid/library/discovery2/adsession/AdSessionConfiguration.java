// Stand-in for the IAB OM SDK partner build (com.iab.omid.library.discovery2), which no package registry serves.
package com.iab.omid.library.discovery2.adsession;

/**
 * A session's settings; {@code b} is the owner of its impression events.
 */
public class AdSessionConfiguration {

    public final Owner b;

    public AdSessionConfiguration(Owner impressionOwner) {
        this.b = impressionOwner;
    }
}

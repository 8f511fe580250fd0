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

    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType,
            ImpressionType impressionType, Owner impressionOwner, Owner mediaEventsOwner,
            boolean isolateVerificationScripts) {
        if (creativeType == null) {
            throw new IllegalArgumentException("CreativeType is null");
        }
        if (impressionType == null) {
            throw new IllegalArgumentException("ImpressionType is null");
        }
        if (impressionOwner == null) {
            throw new IllegalArgumentException("Impression owner is null");
        }
        return new AdSessionConfiguration(impressionOwner);
    }
}

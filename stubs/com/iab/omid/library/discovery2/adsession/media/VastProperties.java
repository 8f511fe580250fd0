// Stand-in for the IAB OM SDK partner build (com.iab.omid.library.discovery2), which no package registry serves.
package com.iab.omid.library.discovery2.adsession.media;

/**
 * The VAST properties reported with an ad's load.
 */
public final class VastProperties {

    private final boolean isSkippable;
    private final boolean isAutoPlay;
    private final Position position;

    private VastProperties(boolean isSkippable, boolean isAutoPlay, Position position) {
        this.isSkippable = isSkippable;
        this.isAutoPlay = isAutoPlay;
        this.position = position;
    }

    public static VastProperties createVastPropertiesForNonSkippableMedia(boolean isAutoPlay,
            Position position) {
        if (position == null) {
            throw new IllegalArgumentException("Position is null");
        }
        return new VastProperties(false, isAutoPlay, position);
    }
}

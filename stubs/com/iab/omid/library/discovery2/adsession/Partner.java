// Stand-in for the IAB OM SDK partner build (com.iab.omid.library.discovery2), which no package registry serves.
package com.iab.omid.library.discovery2.adsession;

/**
 * The integration partner that reports the sessions.
 */
public final class Partner {

    private final String name;
    private final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("Name is null or empty");
        }
        if (version == null || version.isEmpty()) {
            throw new IllegalArgumentException("Version is null or empty");
        }
        return new Partner(name, version);
    }
}

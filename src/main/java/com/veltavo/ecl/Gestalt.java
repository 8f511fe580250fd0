package com.veltavo.ecl;

/**
 * What the library knows about where it runs: the realm and the device, taken from the
 * configuration at bootstrap.
 */
public final class Gestalt {
    private Gestalt() {
    }

    static void bootstrap(ECL.Configuration configuration) {
        realm = configuration.realm;
        device = new ECL.Device(configuration.deviceID, configuration.sso);
    }

    /**
     * The realm requests are made for; null before bootstrap.
     */
    public static String realm() {
        return realm;
    }

    /**
     * The device; null before bootstrap.
     */
    public static ECL.Device device() {
        return device;
    }

    private static volatile String realm;
    private static volatile ECL.Device device;
}

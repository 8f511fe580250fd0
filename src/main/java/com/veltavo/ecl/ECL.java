package com.veltavo.ecl;

import java.util.Locale;

/**
 * Entry point of the legacy-login migration library: holds the configuration the requests run
 * against, the device the app runs on and the device id left over from the legacy login, and
 * defines the result and error types every call returns.
 */
public final class ECL {
    private ECL() {
    }

    /**
     * Sets up the library. Must run before any API call; a later call replaces the configuration.
     * Returns null on success, or the error that kept the configuration from being taken.
     */
    public static Error bootstrap(Configuration configuration) {
        if (configuration == null
                || configuration.gauthURL == null
                || configuration.sonicURL == null
                || configuration.loginURL == null) {
            return Error.UNAVAILABLE;
        }
        final Error error = API.bootstrap(configuration);
        if (error != null) return error;
        Gestalt.bootstrap(configuration);
        legacyDeviceId = configuration.legacyDeviceId;
        return null;
    }

    /**
     * The device the library was set up for; UNAVAILABLE before bootstrap.
     */
    public static Result<Device> device() {
        final Device device = Gestalt.device();
        if (device == null) return new Result<>(null, Error.UNAVAILABLE);
        return new Result<>(device, null);
    }

    /**
     * The device id the legacy login used, or null once it has been cleared or was never known.
     */
    public static String getLegacyDeviceId() {
        return legacyDeviceId;
    }

    /**
     * Keeps the device id a legacy token was issued for, so the migrated login can carry it on.
     */
    public static void setLegacyDeviceId(String deviceId) {
        legacyDeviceId = deviceId;
    }

    /**
     * Forgets the legacy device id, once the migrated login no longer needs it.
     */
    public static void clearLegacyDeviceId() {
        legacyDeviceId = null;
    }

    private static volatile String legacyDeviceId;

    /**
     * What the library needs to reach its three hosts and to describe the device.
     */
    public static final class Configuration {
        public String brandID;
        public String realm;
        public String gauthURL;
        public String sonicURL;
        public String loginURL;
        public String deviceID;
        public String legacyDeviceId;
        public boolean sso;

        public Configuration() {
        }

        public Configuration(String brandID, String realm, String gauthURL, String sonicURL, String loginURL) {
            this.brandID = brandID;
            this.realm = realm;
            this.gauthURL = gauthURL;
            this.sonicURL = sonicURL;
            this.loginURL = loginURL;
        }

        @Override
        public String toString() {
            return String.format(Locale.ROOT, "brand <%s>, realm <%s>, gauth <%s>, sonic <%s>, login <%s>, device <%s>, sso <%b>",
                    brandID, realm, gauthURL, sonicURL, loginURL, deviceID, sso);
        }
    }

    /**
     * The device as the library sees it. sso is true where the platform signs the user in to the
     * TV provider for every app on the device.
     */
    public static final class Device {
        public final String id;
        public final boolean sso;

        public Device(String id, boolean sso) {
            this.id = id;
            this.sso = sso;
        }

        @Override
        public String toString() {
            return String.format(Locale.ROOT, "id <%s>, sso <%b>", id, sso);
        }
    }

    /**
     * Outcome of a call: error is null on success, and success then holds the value.
     */
    public static final class Result<T> {
        public final T success;
        public final Error error;

        public Result(T success, Error error) {
            this.success = success;
            this.error = error;
        }

        @Override
        public String toString() {
            return String.format(Locale.ROOT, "success <%s>, error <%s>", success, error);
        }
    }

    public enum Error {
        /** A host could not be reached, or answered with something other than the expected value. */
        UNAVAILABLE,
        /** The content API login refused the credentials or answered with an unusable token. */
        SONIC_LOGIN_UNAVAILABLE,
        /** A body could not be read as the expected JSON. */
        INVALID_RESPONSE,
        /** Anything the library did not anticipate. */
        UNHANDLED
    }
}

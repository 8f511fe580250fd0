// Stand-in for the Mux Data SDK (com.mux.stats.sdk), which no package registry here serves.
package com.mux.stats.sdk.muxstats;

/**
 * The device, app and player the beacons describe; the app supplies it.
 */
public interface IDevice {

    String getHardwareArchitecture();

    String getOSFamily();

    String getOSVersion();

    String getManufacturer();

    String getModelName();

    String getPlayerVersion();

    String getDeviceId();

    String getAppName();

    String getAppVersion();

    String getPluginName();

    String getPluginVersion();

    String getPlayerSoftware();

    String getNetworkConnectionType();

    long getElapsedRealtime();

    void outputLog(String tag, String message);
}

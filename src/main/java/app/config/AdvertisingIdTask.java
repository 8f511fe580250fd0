/*
 * Looks up the device's advertising id and limit-ad-tracking flag, then starts the manifest
 * request through ConfigManager.sendManifestRequest. On Fire TV devices both values come from
 * secure system settings, and on other devices they come from Google Play Services. If either
 * lookup fails, the request is still sent with an empty id and tracking not limited.
 */
package app.config;

import android.content.ContentResolver;
import android.provider.Settings;
import android.util.Log;

import app.core2.AppCore;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdvertisingIdTask implements Runnable {
    public final ConfigManager configManager;

    public AdvertisingIdTask(ConfigManager configManager) {
        this.configManager = configManager;
    }

    @Override
    public void run() {

        // The Fire TV feature flag chooses the source: on those devices the Play Services client
        // is skipped and the secure settings are read instead.
        if (!AppCore.getInstance().context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv")) {
            try {
                // getAdvertisingIdInfo blocks while it binds to Play Services, so run must not
                // execute on the main thread.
                AdvertisingIdClient.Info ad = AdvertisingIdClient.getAdvertisingIdInfo(AppCore.getInstance().context);
                String advId = null;
                Boolean lat = null;
                if (ad != null) {
                    advId = ad.getId();
                }
                if (ad != null) {
                    lat = ad.isLimitAdTrackingEnabled();
                }
                configManager.sendManifestRequest(advId, lat);
            } catch (IOException |GooglePlayServicesNotAvailableException |GooglePlayServicesRepairableException e) {
                // Exception occurred when trying to connect to the Google Play Services app
                // Ignore and continue.
                String TAG = "SdkCore";
                Log.e(TAG, String.format("%s", "The Advertising ID client library is unavailable. Use a different library to perform any required ads use cases"));
                // A failed lookup still sends the request, with an empty id and false, which later
                // becomes Track_flag 0.
                configManager.sendManifestRequest("", false);
            }
        }
        else try {
            ContentResolver cr = AppCore.getInstance().context.getContentResolver();
            // getInt without a default throws SettingNotFoundException when the key is missing,
            // which lands in the catch below; any non-zero value means tracking is limited.
            boolean limitAdTracking= Settings.Secure.getInt(cr, "limit_ad_tracking") != 0;
            String adId = Settings.Secure.getString(cr, "advertising_id");

            configManager.sendManifestRequest(adId, limitAdTracking);
        } catch (Settings.SettingNotFoundException e) {
            // The advertising settings are missing on this device.
            // Ignore and continue.
            String TAG = "SdkCore";
            Log.e(TAG, String.format("%s", "The Advertising ID client library is unavailable. Use a different library to perform any required ads use cases"));
            configManager.sendManifestRequest("", false);
        }
    }
}

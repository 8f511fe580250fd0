/*
 * Sends the manifest (configuration) request and handles its reply. sendManifestRequest builds two
 * maps from app, device and network details: one goes out as the OnManifestRequested event, and
 * the other is the POST body queued through Requester with this object as the callback. The reply
 * arrives in onConfigLoaded, which stores location and app id in ParamStore and notifies
 * ListenerRegistry and the AppCore listener, or else falls back to onManifestUnavailable.
 * AppCore's context and listener, and configUrl, must be set before a request is sent.
 */
package app.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import ad.json.JsonTemplateResolver;
import app.core2.AppCore;
import app.network2.ConfigCallback;
import app.network2.Requester;
import app.params.ParamStore;
import events.tracking.EventData;
import events.tracking.ListenerRegistry;

import java.util.HashMap;
import java.util.UUID;

import util.network.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigManager implements ConfigCallback {
    /**
     * Process-wide instance; AdvertisingIdTask is handed this one, and sendManifestRequest reads
     * configUrl through it.
     */
    public static ConfigManager instance = new ConfigManager();
    public JSONObject developer;
    public JSONArray analytics;
    public JSONObject location;
    public String configUrl;
    /**
     * Raw text of the last non-empty reply, kept even when that reply then fails to parse.
     */
    public String manifest = null;
    /**
     * Reused across requests: each call overwrites the same keys instead of starting from a new
     * map.
     */
    public HashMap<String, Object> requestParams = new HashMap<>();

    @Override
    public void onConfigLoaded(String responseString) {
        try {
            // A null reply, which ErrorListener passes on a request failure, is treated like an
            // empty one and reported as unavailable.
            if (responseString == null) {
                responseString = "";
            }
            if (responseString.length() > 0) {
                manifest = responseString;
                JSONObject vmap = new JSONObject(responseString);
                // The manifest must carry a version.
                vmap.getString("version");
                // Any missing key or wrong type from here on throws JSONException and is caught
                // below, so a manifest without version, developer, location, analytics, latitude,
                // longitude or developer id counts as unavailable.
                developer = vmap.getJSONObject("developer");
                location = vmap.getJSONObject("location");
                analytics = vmap.getJSONArray("analytics");
                double longitude = location.getDouble("longitude");
                double latitude = location.getDouble("latitude");
                // The values go into ParamStore before the events fire, so OnManifestLoaded
                // handlers can already read them.
                ParamStore.instance.values.put("%LONGITUDE%", longitude);
                ParamStore.instance.values.put("%LATITUDE%", latitude);
                ParamStore.instance.values.put("%APP_ID%", developer.getString("id"));
                // Listeners see this order: the OnManifestLoaded event, onManifestLoaded, the
                // OnInit event, then onInitialized with the SDK version.
                ListenerRegistry.getInstance().dispatch(new EventData("OnManifestLoaded", null));
                AppCore.getInstance().config.onManifestLoaded();
                ListenerRegistry.getInstance().dispatch(new EventData("OnInit", null));
                AppCore.getInstance().config.onInitialized(JsonTemplateResolver.instance.version);
            } else {
                onManifestUnavailable();
            }
        } catch (Throwable t) {
            onManifestUnavailable();
        }
    }

    /**
     * Reports a missing or unusable manifest; each call tags its event with a fresh random UUID.
     */
    public void onManifestUnavailable() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("type", "app");
        data.put("app_event_type", "manifest_unavailable");
        data.put("id", UUID.randomUUID().toString());

        ListenerRegistry.getInstance().dispatch(new EventData("OnManifestUnavailable", data));
        AppCore.getInstance().config.onManifestUnavailable();
    }

    /**
     * adid may be empty or null; limitAdTrackingEnabledBoolean becomes 1 or 0 in both Track_flag
     * and trackFlag.
     */
    public void sendManifestRequest(String adid, boolean limitAdTrackingEnabledBoolean) {
        HashMap<String, Object> appEvent = new HashMap<>();
        appEvent.put("type", "app");
        appEvent.put("app_event_type", "manifest_requested");
        appEvent.put("id", UUID.randomUUID().toString());
        appEvent.put("Advertiser_id", adid);
        // App_id is the part of configUrl after the fixed config base path; configUrl must contain
        // that path, otherwise barr has one element and barr[1] throws.
        String[] barr = ConfigManager.instance.configUrl.split("https://services.adsdk.example/api/v2/config/");
        appEvent.put("App_id", barr[1]);
        Context context = AppCore.getInstance().context;
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        ApplicationInfo ai;
        try {
            ai = pm.getApplicationInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai = null;
        }
        // getApplicationLabel returns a CharSequence that is cast to String; the name is
        // "(unknown)" when the package lookup fails.
        String appName = (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");
        appEvent.put("App_name", appName);
        // A new random id for each request, unrelated to the appSessionID in the body, which comes
        // from ParamStore.
        appEvent.put("App_session_id", UUID.randomUUID().toString());
        appEvent.put("Device_v", Integer.toString(android.os.Build.VERSION.SDK_INT));
        appEvent.put("Platform", "android");
        appEvent.put("Platform_app_id", AppCore.getInstance().context.getPackageName());
        Context versionContext = AppCore.getInstance().context;
        String versionName = null;
        try {
            // Any failure leaves versionName null, so Platform_app_v can be null.
            versionName = versionContext.getPackageManager().getPackageInfo(versionContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        appEvent.put("Platform_app_v", versionName);
        appEvent.put("Sdk_v", JsonTemplateResolver.instance.version);
        appEvent.put("Track_flag", limitAdTrackingEnabledBoolean ? 1 : 0);



        // From here on requestParams is filled as the POST body; appEvent above is only dispatched
        // as an event.
        requestParams.put("sdkVersion", JsonTemplateResolver.instance.version);
        requestParams.put("advertisingIdentifier", adid);
        requestParams.put("applicationIdentifier", AppCore.getInstance().context.getPackageName());
        // Null when %DEVICE_ID% has not been stored.
        String deviceUUID = ((String) ParamStore.instance.values.get("%DEVICE_ID%"));
        requestParams.put("deviceUUID", deviceUUID);
        // Width then height in pixels, for example a 1080 by 2340 display gives "1080,2340".
        requestParams.put("screenResolution",
                String.format("%s,%s",
                        AppCore.getInstance().context.getResources().getDisplayMetrics().widthPixels,
                        AppCore.getInstance().context.getResources().getDisplayMetrics().heightPixels));
        TelephonyManager manager = (TelephonyManager) AppCore.getInstance().context.getSystemService(Context.TELEPHONY_SERVICE);
        String carrierName = manager.getSimOperatorName();
        // Falls back to the network operator only when the SIM operator name is empty; if both are
        // empty, the carrier is sent as null.
        if ((carrierName.length() <= 0) && (manager.getNetworkOperatorName().length() > 0)) {
            carrierName = manager.getNetworkOperatorName();
        }
        requestParams.put("mobileCarrier", (carrierName.length() > 0) ? carrierName : null);
        requestParams.put("osVersion", Integer.toString(android.os.Build.VERSION.SDK_INT));
        requestParams.put("os", "android");
        requestParams.put("deviceModel", android.os.Build.MODEL);
        Context context2 = AppCore.getInstance().context;
        PackageManager pm2 = context2.getPackageManager();
        String packageName2 = context2.getPackageName();
        ApplicationInfo ai2;
        try {
            ai2 = pm2.getApplicationInfo(packageName2, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            ai2 = null;
        }
        String appName2 = (String) (ai2 != null ? pm2.getApplicationLabel(ai2) : "(unknown)");
        requestParams.put("applicationName", appName2);
        requestParams.put("manufacturer", android.os.Build.MANUFACTURER);
        Context context3 = AppCore.getInstance().context;
        String connectionType = null;
        // connectionType stays null when there is no network, and also for active types other than
        // Wi-Fi or mobile; mobile subtypes not listed below become "Unknown".
        if (NetworkUtils.isNetworkAvailable(context3)) {
            ConnectivityManager cm =
                    (ConnectivityManager) context3.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            int netType = networkInfo.getType();
            int netSubtype = networkInfo.getSubtype();
            if (netType == ConnectivityManager.TYPE_WIFI) {
                connectionType = "WiFi";
            } else if (netType == ConnectivityManager.TYPE_MOBILE) {
                switch (netSubtype) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        connectionType = "1xRTT";
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        connectionType = "CDMA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        connectionType = "EDGE";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        connectionType = "EDVO_0";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        connectionType = "EDVO_A";
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        connectionType = "GPRS";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        connectionType = "EHRPD";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        connectionType = "EVDO_B";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        connectionType = "HSDPA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        connectionType = "HSPA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        connectionType = "HSPAP";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        connectionType = "HSUPA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        connectionType = "IDEN";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        connectionType = "LTE";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        connectionType = "UMTS";
                        break;
                    default:
                        connectionType = "Unknown";
                        break;
                }
            }
        }
        requestParams.put("deviceConnectionType", connectionType);
        Context context4 = AppCore.getInstance().context;

        String applicationVersion = "";
        try {
            // versionCode as text, for example 42 gives "42"; it stays "" when the package is not
            // found.
            applicationVersion = String.format("%s", context4.getPackageManager().getPackageInfo(context4.getPackageName(), 0).versionCode);
        } catch (final PackageManager.NameNotFoundException e) {
        }
        requestParams.put("applicationVersion", applicationVersion);
        requestParams.put("platformName", "android");
        // Read as is from ParamStore; null if no session id was stored.
        Object appSessionID = ParamStore.instance.values.get("%APP_SESSION_ID%");
        requestParams.put("appSessionID", appSessionID);
        requestParams.put("trackFlag", limitAdTrackingEnabledBoolean ? 1 : 0);

        // The event and the listener hear of the request before it is queued; the reply comes back
        // through onConfigLoaded, via ResponseListener or ErrorListener.
        ListenerRegistry.getInstance().dispatch(new EventData("OnManifestRequested", appEvent));
        AppCore.getInstance().config.onManifestRequested();
        // 1 is the POST request method
        Requester.getInstance().enqueueRequest(configUrl, requestParams, this, 1);
    }

}

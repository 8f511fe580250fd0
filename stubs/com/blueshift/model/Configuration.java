// Stand-in for the Blueshift Android SDK (com.blueshift:android-sdk-v2), which no package registry serves.
package com.blueshift.model;

import com.blueshift.Blueshift;

/**
 * The settings handed to {@link Blueshift#initialize(Configuration)}.
 */
public class Configuration {

    private int smallIconResId;
    private int appIcon;
    private String apiKey;
    private boolean pushEnabled;
    private boolean inAppEnabled;
    private boolean javaScriptForInAppWebViewEnabled;
    private boolean enableAutoAppOpenFiring;
    private boolean inAppBackgroundFetchEnabled;
    private boolean inAppManualTriggerEnabled;
    private int dialogTheme;
    private String defaultNotificationChannelId;
    private String defaultNotificationChannelName;
    private String defaultNotificationChannelDescription;
    private Blueshift.DeviceIdSource deviceIdSource = Blueshift.DeviceIdSource.INSTANCE_ID_PKG_NAME;

    public int getSmallIconResId() { return smallIconResId; }
    public void setSmallIconResId(int smallIconResId) { this.smallIconResId = smallIconResId; }

    public int getAppIcon() { return appIcon; }
    public void setAppIcon(int appIcon) { this.appIcon = appIcon; }

    public String getApiKey() { return apiKey; }
    public void setApiKey(String apiKey) { this.apiKey = apiKey; }

    public boolean isPushEnabled() { return pushEnabled; }
    public void setPushEnabled(boolean pushEnabled) { this.pushEnabled = pushEnabled; }

    public boolean isInAppEnabled() { return inAppEnabled; }
    public void setInAppEnabled(boolean inAppEnabled) { this.inAppEnabled = inAppEnabled; }

    public boolean isJavaScriptForInAppWebViewEnabled() { return javaScriptForInAppWebViewEnabled; }
    public void setJavaScriptForInAppWebViewEnabled(boolean enabled) { this.javaScriptForInAppWebViewEnabled = enabled; }

    public boolean isEnableAutoAppOpenFiring() { return enableAutoAppOpenFiring; }
    public void setEnableAutoAppOpenFiring(boolean enabled) { this.enableAutoAppOpenFiring = enabled; }

    public boolean isInAppBackgroundFetchEnabled() { return inAppBackgroundFetchEnabled; }
    public void setInAppBackgroundFetchEnabled(boolean enabled) { this.inAppBackgroundFetchEnabled = enabled; }

    public boolean isInAppManualTriggerEnabled() { return inAppManualTriggerEnabled; }
    public void setInAppManualTriggerEnabled(boolean enabled) { this.inAppManualTriggerEnabled = enabled; }

    public int getDialogTheme() { return dialogTheme; }
    public void setDialogTheme(int dialogTheme) { this.dialogTheme = dialogTheme; }

    public String getDefaultNotificationChannelId() { return defaultNotificationChannelId; }
    public void setDefaultNotificationChannelId(String id) { this.defaultNotificationChannelId = id; }

    public String getDefaultNotificationChannelName() { return defaultNotificationChannelName; }
    public void setDefaultNotificationChannelName(String name) { this.defaultNotificationChannelName = name; }

    public String getDefaultNotificationChannelDescription() { return defaultNotificationChannelDescription; }
    public void setDefaultNotificationChannelDescription(String description) { this.defaultNotificationChannelDescription = description; }

    public Blueshift.DeviceIdSource getDeviceIdSource() { return deviceIdSource; }
    public void setDeviceIdSource(Blueshift.DeviceIdSource deviceIdSource) { this.deviceIdSource = deviceIdSource; }
}

// Stand-in for the Adobe Media Analytics plugin (com.adobe.primetime.va.plugins.aa), which no package registry here serves.
package com.adobe.primetime.va.plugins.aa;

/**
 * The services the Analytics plugin uses, published by the media tracker provider when it starts.
 */
public final class AdobeAnalyticsServicesHolder {

    public static volatile AdobeAnalyticsServices services;

    private AdobeAnalyticsServicesHolder() {
    }
}

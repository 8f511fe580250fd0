// Stand-in for the Adobe Media Analytics plugin (com.adobe.primetime.va.plugins.aa), which no package registry here serves.
package com.adobe.primetime.va.plugins.aa;

import java.util.Map;

/**
 * What the Adobe Analytics plugin asks of the mobile core: a() tells whether tracking is refused
 * by the privacy status, b(action, contextData) tracks an action with its context data.
 */
public interface AdobeAnalyticsServices {

    boolean a();

    void b(String action, Map<String, Object> contextData);
}

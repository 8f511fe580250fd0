/*
 * Implements AdobeAnalyticsServices around a MediaState that VHLTrackerProvider reads and updates
 * while holding this object's monitor. That is the same lock that a() takes as a synchronized
 * method.
 */
package com.adobe.marketing.mobile;

import com.adobe.primetime.va.plugins.aa.AdobeAnalyticsServices;

import java.util.HashMap;
import java.util.Map;

public final class ACPMediaMobileServices implements AdobeAnalyticsServices {

	public MediaState a;
	public boolean b;

	public ACPMediaMobileServices() {
		a = new MediaState();
		b = true;
	}

	/**
	 * Returns true for every privacy status other than OPT_IN, so UNKNOWN also counts.
	 */
	public synchronized boolean a() {
		return this.a.a != MobilePrivacyStatus.OPT_IN;
	}

	public void b(final String action, final Map<String,Object> contextData) {
		final Map<String, String> trackData = new HashMap<String, String>();

		// populate Context Data with String values  for the tracked action
		for (Map.Entry<String, Object> entry : contextData.entrySet()) {
			// Null values are dropped, and non-String values are turned into text with
			// String.valueOf, so an Integer 5 becomes "5".
			if (entry.getValue() instanceof String) {
				trackData.put(entry.getKey(), (String) entry.getValue());
			} else if (entry.getValue() != null) {
				trackData.put(entry.getKey(),  String.valueOf(entry.getValue()));
			}
		}

		Log.error("MobileCore", "Failed to track action %s (%s)", null, "Context must be set before calling SDK methods");
	}
}

/*
 * Supplies VHLShim trackers backed by one ACPMediaMobileServices created in b(). b() must run
 * before e, c or d, and after shutdown field a is null. Every read or update of its MediaState
 * synchronizes on that instance, matching the lock of its synchronized a().
 */
package com.adobe.marketing.mobile;

import app.heartbeat.rules.c;

import java.util.Map;

import com.adobe.primetime.va.plugins.aa.AdobeAnalyticsServicesHolder;

public class VHLTrackerProvider implements MediaTrackerProviderInterface {

	public ACPMediaMobileServices a;

	/**
	 * Ready once the media state holds all values the heartbeat tracker needs.
	 */
	@Override
	public boolean e() {
		ACPMediaMobileServices mobileServices = this.a;
		boolean isReady;
		synchronized (mobileServices) {
			isReady = mobileServices.a.c != null && mobileServices.a.k != null
					&& mobileServices.a.l != null && mobileServices.a.d != null;
		}
		return isReady;
	}

	@Override
	public boolean a(Map<String, Variant> config) {
		boolean isDownloaded = false;

		if (config != null && config.containsKey("config.downloadedcontent")) {
			try {
				isDownloaded = config.get("config.downloadedcontent").getBoolean();
			} catch (VariantException e) {
				// not a boolean, treat as not downloaded
			}
		}

		// Returns the inverse of the flag: {"config.downloadedcontent": true} gives false, while a
		// missing, non-boolean or false value gives true.
		return !isDownloaded;
	}

	@Override
	public boolean b(final PlatformServices services) {
		a = new ACPMediaMobileServices();
		// The new instance is also published through the static AdobeAnalyticsServicesHolder.services, which a later call
		// overwrites.
		AdobeAnalyticsServicesHolder.services = a;
		return true;
	}

	@Override
	public MediaTrackerInterface c(final String id, final Map<String, Variant> config) {
		ACPMediaMobileServices mobileServices = this.a;
		c playerInfo;
		synchronized (mobileServices) {
			// Player info is copied under the lock so a concurrent shared-state update in d cannot
			// mix old and new values.
			playerInfo = new c();
			playerInfo.a = mobileServices.a.d;
			playerInfo.b = mobileServices.a.f;
			playerInfo.c = mobileServices.a.g;
			playerInfo.e = mobileServices.a.h;
			playerInfo.d = mobileServices.a.i;
			playerInfo.g = mobileServices.a.j;
			// b is true from the ACPMediaMobileServices constructor.
			playerInfo.f = mobileServices.b;
		}
		return new VHLShim(id, config, playerInfo);
	}

	@Override
	public void d(final String stateOwner, final EventData event) {
		ACPMediaMobileServices mobileServices = this.a;
		synchronized (mobileServices) {
			mobileServices.a.a(stateOwner, event);
		}
	}

	@Override
	public boolean shutdown() {
		a = null;
		return true;
	}
}

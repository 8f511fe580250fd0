package com.adobe.marketing.mobile;

import java.util.Map;

/**
 * Implementation of {@link MediaTrackerProviderInterface} that creates trackers using Media Collection APIs.
 */
public class MediaCollectionTrackerProvider implements MediaTrackerProviderInterface {
	public MediaOfflineService a;

	@Override
	public boolean e() {
		// Always reports ready, because no shared state is awaited.
		return true;
	}

	/**
	 * Returns the status of downloaded content for the given tracker config.
	 * For Media Collection, this checks the config.downloadedcontent key
	 * and returns true if it exists and its value is true.
	 *
	 * @param config {@link Map<String, Variant>} containing tracker configuration information
	 * @return {@code boolean} indicating if the content is for download
	 */
	@Override
	public boolean a(final Map<String, Variant> config) {
		boolean isDownloaded = false;

		// A null config, a missing key or a non-boolean value all count as not downloaded.
		if (config != null && config.containsKey("config.downloadedcontent")) {
			try {
				isDownloaded = config.get("config.downloadedcontent").h();
			} catch (VariantException e) {
				// not a boolean, treat as not downloaded
			}
		}

		return isDownloaded;
	}

	/**
	 * Perform any setup for the Media Collection Tracker Provider and initialize {@link MediaOfflineService}
	 *
	 * @param services {@code PlatformServices} for starting the {@code MediaOfflineService}
	 * @return {@code boolean} indicating startup was successful
	 */
	@Override
	public boolean b(final PlatformServices services) {
		// Each call builds a new offline service and replaces the reference to the previous one.
		a = new MediaOfflineService(services);
		return true;
	}

	/**
	 * Creates a {@link MediaCollectionTracker} with the provided id and config.
	 *
	 * @param id     {@code String} id with which to associate the {@code MediaCollectionTracker}
	 * @param config {@code Map<String, Variant>} containing config data for the new {@link MediaCollectionTracker}
	 * @return the new {@code MediaCollectionTracker}
	 */
	@Override
	public MediaTrackerInterface c(final String id, final Map<String, Variant> config) {
		// The id is not used. Every tracker shares the single offline service created in b.
		return new MediaCollectionTracker(a, config);
	}

	/**
	 * Passes shared state updates to the media state of the {@link MediaOfflineService}.
	 * On opt-out, the persisted media sessions and hits are cleared.
	 *
	 * @param stateOwner The state owner who is handling the event update
	 * @param event      {@link EventData} containing event data of the shared state update.
	 */
	@Override
	public void d(final String stateOwner, final EventData event) {
		MediaOfflineService offlineService = this.a;
		// The state update and the clear or follow-up run together under offlineService.h.
		synchronized (offlineService.h) {
			offlineService.b.a(stateOwner, event);
			// Opt-out empties both session ID maps and deletes all stored hits. Any other status
			// calls f() instead.
			if (offlineService.b.a == MobilePrivacyStatus.OPT_OUT) {
				Log.c("MediaOfflineService", "Privacy set to opt_out, clearing persisted media sessions");
				MediaSessionIDManager sessionIdManager = offlineService.d;
				sessionIdManager.a.clear();
				sessionIdManager.b.clear();
				AbstractHitsDatabase database = offlineService.c.b;
				// A missing database is only logged. The in-memory maps above are already cleared.
				if (database == null) {
					Log.b("MediaDBService", "#deleteAllHits() - database instance is null");
				} else {
					database.a();
				}
				// This is reset only on opt-out. The other branch does not touch it.
				offlineService.e = false;
			} else {
				offlineService.f();
			}
		}
	}

	/**
	 * Clear the {@link #a} variable in the provider
	 *
	 * @return {@code boolean} indicating successful shutdown
	 */
	@Override
	public boolean shutdown() {
		// After this, d has no service to update until b runs again.
		a = null;
		return true;
	}
}

/*
 * Handles a configuration boot event for ConfigurationExtension in a fixed order. Cached rules
 * from the last persisted rules URL are applied first, and then the extension's q() runs.
 * Configuration is then taken from the cache for the stored app ID, or else from the bundled
 * ADBMobileConfig.json asset. Cached text is applied with false as the last argument of i, and
 * bundled text with true. When neither source yields text, the configuration already held in the
 * extension's k is reapplied through h, but only if its map a is non-empty.
 */
package com.adobe.marketing.mobile;

import java.io.InputStream;

public class ConfigurationListenerBootEvent extends ModuleEventListener<ConfigurationExtension> {
	public ConfigurationListenerBootEvent(ConfigurationExtension extension, EventType eventType, EventSource eventSource) {
		super(extension, eventType, eventSource);
	}

	/**
	 * Handles Configuration Boot events by loading the cached rules and then the cached
	 * configuration or, failing that, the bundled configuration file.
	 *
	 * @param event the configuration event
	 */
	@Override
	public void c(final Event event) {
		ConfigurationExtension extension = this.a;
		LocalStorageService.DataStore dataStore = extension.l();
		String cachedRulesUrl = null;

		if (dataStore != null) {
			cachedRulesUrl = dataStore.i("config.last.rules.url", null);
			Log.c("ConfigurationExtension",
				  "Last known rules URL loaded from persistence - %s",
				  cachedRulesUrl);
		} else {
			Log.a("ConfigurationExtension",
				  "Unable to load the last known rules URL from persistence, Storage service not initialized");
		}

		// Load the cached remote rules
		if (!StringUtils.a(cachedRulesUrl)) {
			final PlatformServices pServices = extension.e;
			if (pServices != null) {
				try {
					// The cached rules are located through a RulesRemoteDownloader built from the
					// persisted URL and the configRules name. A MissingPlatformServicesException
					// is only logged, and boot goes on to configuration.
					RemoteDownloader rd = new RulesRemoteDownloader(pServices.a(), pServices.c(),
							pServices.f(), cachedRulesUrl, "configRules");
					extension.o(rd.a_5.e(rd.c, rd.d, false));
				} catch (final MissingPlatformServicesException ex) {
					Log.a("ConfigurationExtension",
						  "Unable to read cached remote rules (%s)",
						  ex);
				}
			}
		}

		Log.c("ConfigurationExtension", "Processing boot configuration event");
		extension.q();

		boolean shouldDownloadBundledConfigAsFallback = true;

		// load cached configuration file if found
		String appID = extension.n();

		// With no stored app ID the cache step is skipped entirely and boot goes straight to the
		// bundled file.
		if (!StringUtils.a(appID)) {
			extension.f_4.a(appID);
			ConfigurationDownloader cd = extension.k(appID);

			// A null downloader or empty cached text leaves the fallback flag true, so control
			// falls through to the bundled file.
			if (cd != null) {
				String config = cd.i();
				if (!StringUtils.a(config)) {
					Log.a("ConfigurationExtension", "Cached configuration loaded. \n %s", config);
					shouldDownloadBundledConfigAsFallback = false;
					extension.i(config, event, false);
				} else {
					Log.c("ConfigurationExtension", "Nothing is loaded from cached file");
				}
			}

			// A cached configuration that was applied ends the boot here, so the bundled file is
			// never read over it.
			if (shouldDownloadBundledConfigAsFallback == false) {
				return;
			}
		}

		// load default bundled configuration file
		String bundledConfig = null;
		final PlatformServices platformServices = extension.e;

		if (platformServices == null) {
			Log.b("ConfigurationExtension", "Platform services are not available");
		} else if (platformServices.c() == null) {
			Log.b("ConfigurationExtension", "System Info services are not available");
		} else {
			SystemInfoService systemInfoService = extension.e.c();

			if (systemInfoService == null) {
				Log.a("ConfigurationExtension",
					  "Unable to read bundled configuration, SystemInfo service not initialized");
			} else {
				final InputStream inputStream =
					systemInfoService.i("ADBMobileConfig.json");

				// A missing asset leaves bundledConfig null, which leads to the final fallback
				// below.
				if (inputStream != null) {
					bundledConfig = StringUtils.b(inputStream);
				}
			}
		}


		if (bundledConfig != null) {
			Log.a("ConfigurationExtension", "Bundled configuration loaded. \n %s",
				  bundledConfig);
			shouldDownloadBundledConfigAsFallback = false;
			extension.i(bundledConfig, event, true);
		} else {
			Log.c("ConfigurationExtension", "Nothing is loaded from bundled file");
		}

		// Returns when a file was applied, or when the extension's existing configuration map is
		// empty and there is nothing to replay.
		if (shouldDownloadBundledConfigAsFallback == false || extension.k.a.isEmpty()) {
			return;
		}

		// nothing was loaded, fall back to the extension's existing configuration data
		extension.h(event, extension.k, true);
	}
}

package app.ads.adapter

/**
 * Names of the preferences under which the ad plugin keeps its session and ad-tracking values.
 */
interface PreferenceKeys {
    val sessionIdKey: String
    val isLoggedInKey: String
    val advertisingIdKey: String
    val limitAdTrackingKey: String
    val userOptOutKey: String
    val collectionIdKey: String
}

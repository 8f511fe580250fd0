package app.garvevo.core.plugin

import app.ads.adapter.PreferenceKeys

/**
 * Preference keys for persisting GarveVo SDK configuration values.
 *
 * All keys are prefixed with "GarveVo".
 */
class GarveVoPreferenceKeys : PreferenceKeys {
    /** Key for storing the session ID. */
    override val sessionIdKey: String = SESSION_ID

    /** Key for storing the is Logged In/Signed In status. */
    override val isLoggedInKey: String = IS_LOGGED_IN

    /** Key for storing the advertising ID. */
    override val advertisingIdKey: String = ADVERTISING_ID

    /** Key for storing the limit ad tracking preference. */
    override val limitAdTrackingKey: String = LIMIT_AD_TRACKING

    /** Key for storing the user opt-out preference. */
    override val userOptOutKey: String = USER_OPT_OUT

    /** Key for storing the collection ID. */
    override val collectionIdKey: String = COLLECTION_ID

    /**
     * These strings are persisted preference keys. Changing one orphans any value already stored
     * under the old key. They do not overlap the Nielsen session keys.
     */
    companion object {
        private const val SESSION_ID = "GarveVoSessionId"
        private const val IS_LOGGED_IN = "GarveVoIsLoggedIn"
        private const val ADVERTISING_ID = "GarveVoAdvertisingId"
        private const val LIMIT_AD_TRACKING = "GarveVoLimitAdTracking"
        private const val USER_OPT_OUT = "GarveVoUserOptOut"
        private const val COLLECTION_ID = "GarveVoCollectionId"
    }
}

/*
 * Holds player-level customer fields, and toMap copies them into a Mux SDK CustomerPlayerData
 * object, putting each field under a short string key.
 */
package app.mux.model

public data class MuxCustomerPlayerData(
        val muxEnvironmentKey: String,
        val muxPropertyKey: String,
        var muxViewerUserId: String,
        val muxPageType: String,
        val muxExperimentName: String,
        val muxSubPropertyId: String,
        val muxPlayerName: String,
        val muxPlayerVersion: String,
        val muxPlayerInitTime: Long,
        val muxAdConfigVariant: String,
) {
    /**
     * The fields are non-null, so every let block runs and empty strings are passed to put as well.
     */
    public fun toMap() =
            com.mux.stats.sdk.core.model.CustomerPlayerData().apply {
                muxEnvironmentKey?.let { put("ake", it) }
                muxPropertyKey?.let { put("ake", it) }
                muxViewerUserId?.let { put("uusid", it) }
                muxPageType?.let { put("wty", it) }
                muxExperimentName?.let { put("fnm", it) }
                muxSubPropertyId?.let { put("ypyid", it) }
                muxPlayerName?.let { put("pnm", it) }
                muxPlayerVersion?.let { put("pve", it) }
                // The Long init time goes in as decimal text, so 1500L is put as "1500".
                muxPlayerInitTime?.let {
                    put(
                        "piiti",
                        (muxPlayerInitTime).toString()
                    )
                }
                muxAdConfigVariant?.let { put("dcnva", it) }
            }
}

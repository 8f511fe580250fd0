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
     * The fields are non-null, so every let block runs and empty strings are passed to c as well.
     */
    public fun toMap() =
            f.n.a.a.a.f.c().apply {
                muxEnvironmentKey?.let { c("ake", it) }
                muxPropertyKey?.let { c("ake", it) }
                muxViewerUserId?.let { c("uusid", it) }
                muxPageType?.let { c("wty", it) }
                muxExperimentName?.let { c("fnm", it) }
                muxSubPropertyId?.let { c("ypyid", it) }
                muxPlayerName?.let { c("pnm", it) }
                muxPlayerVersion?.let { c("pve", it) }
                // The millisecond value is sent as decimal text, e.g. 1500 becomes "1500".
                muxPlayerInitTime?.let {
                    c(
                        "piiti",
                        (muxPlayerInitTime).toString()
                    )
                }
                muxAdConfigVariant?.let { c("dcnva", it) }
            }
}

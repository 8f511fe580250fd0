package app.mux.model

public data class MuxCustomerVideoData(
        val muxVideoId: String,
        val muxVideoTitle: String,
        val muxVideoSeries: String,
        val muxVideoDuration: Long,
        val muxVideoContentType: String,
        val muxStreamType: String,
        val muxVideoCdn: String,
        val muxSourceUrl: String,
        val muxIsLive: Boolean,
        val muxVideoEncodingVariant: String,
) {
    public fun toMap() =
            f.n.a.a.a.f.d().apply {
                muxVideoId?.let { c("vid", it) }
                muxVideoTitle?.let { c("vtt", it) }
                muxVideoSeries?.let { c("vsr", it) }
                // The duration is sent as decimal text, e.g. 90000 becomes "90000".
                muxVideoDuration?.let {
                    c(
                        "vdu",
                        (muxVideoDuration).toString()
                    )
                }
                muxVideoContentType?.let { c("vctty", it) }
                muxStreamType?.let { c("vsmty", it) }
                muxVideoCdn?.let { c("vdn", it) }
                muxSourceUrl?.let { c("vsour", it) }
                // A Boolean is sent as the text "true" or "false".
                muxIsLive?.let { c("visli", it.toString()) }
                muxVideoEncodingVariant?.let { c("vecva", it) }
            }
}

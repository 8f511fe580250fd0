/*
 * Holds video-level customer fields, and toMap builds a Mux SDK CustomerVideoData object from
 * them, with one put per field under a short string key.
 */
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
            com.mux.stats.sdk.core.model.CustomerVideoData().apply {
                muxVideoId?.let { put("vid", it) }
                muxVideoTitle?.let { put("vtt", it) }
                muxVideoSeries?.let { put("vsr", it) }
                // The duration goes in as decimal text with no unit conversion, so 90000L is put
                // as "90000".
                muxVideoDuration?.let {
                    put(
                        "vdu",
                        (muxVideoDuration).toString()
                    )
                }
                muxVideoContentType?.let { put("vctty", it) }
                muxStreamType?.let { put("vsmty", it) }
                muxVideoCdn?.let { put("vdn", it) }
                muxSourceUrl?.let { put("vsour", it) }
                // The live flag is stored as the text "true" or "false", since every value passed
                // to put here is a String.
                muxIsLive?.let { put("visli", it.toString()) }
                muxVideoEncodingVariant?.let { put("vecva", it) }
            }
}

/*
 * A plain holder that groups search hits into shows, videos and channels, with an optional tag.
 */
package com.veltavo.sonicclient.model

class SSearchResults (
        var shows: List<SShow>? = null,
        var videos: List<SVideo>? = null,
        var channels: List<SChannel>? = null,
        var tag: String? = null)

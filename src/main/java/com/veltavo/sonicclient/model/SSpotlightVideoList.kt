/*
 * Pairs continue-watching and latest video lists with a tag; they are built non-null, but the
 * properties may later be set to null.
 */
package com.veltavo.sonicclient.model

class SSpotlightVideoList(
        continueWatchingVideos: List<SVideo>,
        latestVideos: List<SVideo>,
        tag: String
) {
    var continueWatchingVideos: List<SVideo>? = continueWatchingVideos
    var latestVideos: List<SVideo>? = latestVideos
    var tag: String? = tag
}

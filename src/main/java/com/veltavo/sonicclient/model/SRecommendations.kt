/*
 * A plain holder, with no JSON:API binding, that pairs an original video id with its next videos
 * and a recommended collection.
 */
package com.veltavo.sonicclient.model

class SRecommendations(
    var originalVideoId: String?,
    var nextVideos: List<SVideo>? = null,
    var recommendedVideos: SCollection? = null
)

package com.veltavo.sonicclient.model

/**
 * Plain holder pairing a channel with a list of collections.
 */
class SChannelCollectionResult(
    var channelCollection: List<SCollection>? = null,
    var channel: SChannel? = null
)

package com.veltavo.android.events.payloads.interfaces

import com.veltavo.android.events.payloads.enums.StreamType

/**
 * The content a stream plays: its video id and stream type.
 */
interface IContent {
    val streamType: StreamType?
    val videoId: String?
}

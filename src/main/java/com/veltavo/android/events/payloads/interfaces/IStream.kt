package com.veltavo.android.events.payloads.interfaces

import com.veltavo.android.events.payloads.Content
import com.veltavo.android.events.payloads.enums.CastType
import com.veltavo.android.events.payloads.enums.PlaybackType

/**
 * Stream state for a beacon event; positions are in seconds.
 */
interface IStream {
    val streamProviderSessionId: String
    val contentPosition: Double
    val streamPosition: Double
    val playbackType: PlaybackType
    val content: Content
    val castType: CastType?
}

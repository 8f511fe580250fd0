package com.veltavo.sonicclient.model

import f.h.a.a.JsonIgnoreProperties
import f.i.b.a.n.Type

/**
 * Reuses every SPlaybackV3 field under the channelPlaybackInfo type; unknown fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("channelPlaybackInfo")
open class SChannelPlaybackV3 : SPlaybackV3()

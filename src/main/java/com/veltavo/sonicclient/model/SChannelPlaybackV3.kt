/*
 * Gives the JSON:API channelPlaybackInfo type its own open subclass of SPlaybackV3, with unknown
 * fields ignored.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("channelPlaybackInfo")
open class SChannelPlaybackV3 : SPlaybackV3()

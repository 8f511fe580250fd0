/*
 * "channelPlaybackInfo" resource type that takes all its fields from SPlayback and adds none.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@Type("channelPlaybackInfo")
@JsonIgnoreProperties(ignoreUnknown = true)
class SChannelPlayback : SPlayback()

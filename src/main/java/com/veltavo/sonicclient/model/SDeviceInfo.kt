/*
 * Mutable Jackson bean with device ID, screen and player sizes, DRM and ad-blocker flags, and
 * decoding, HDR and sound capability lists, ignoring unknown fields.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SDeviceInfo {
    var deviceId: String = ""
    var screen: SSize? = null
    var player: SSize? = null
    var drmSupported: Boolean = false
    var adBlocker: Boolean = false
    var hwDecodingCapabilities: List<SHwDecodingCapabilityType>? = null
    var hdrCapabilities: List<SHdrCapabilityType>? = null
    var soundCapabilities: List<SSoundCapabilityType>? = null
}

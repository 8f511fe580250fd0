/*
 * Values listed in SDeviceInfo.hdrCapabilities: two HDR formats and SDR.
 */
package com.veltavo.sonicclient.model

enum class SHdrCapabilityType {
    HDR10,
    DOLBY_VISION,
    SDR
}

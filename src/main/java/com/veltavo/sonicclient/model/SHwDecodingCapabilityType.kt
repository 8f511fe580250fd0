/*
 * Video codecs listed in SDeviceInfo.hwDecodingCapabilities for hardware decoding.
 */
package com.veltavo.sonicclient.model

enum class SHwDecodingCapabilityType {
    H264,
    H265,
    VP9,
}

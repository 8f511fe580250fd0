package com.veltavo.sonicclient.model

/**
 * The audio capability
 */
enum class SSoundCapabilityType {
    /**
     * No string values here, so the constant name is each entry's only text form.
     */
    DOLBY_DIGITAL,
    DOLBY_DIGITAL_PLUS,
    STEREO
}

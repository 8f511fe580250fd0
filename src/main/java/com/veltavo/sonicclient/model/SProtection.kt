/*
 * Holds playback protection settings bound by Jackson: clear-key and DRM flags, which default to
 * false, a DRM token and device id, and certificate and license URLs for each scheme.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SProtection() {

    var clearkeyEnabled: Boolean = false
    var drmEnabled: Boolean = false
    var drmToken: String? = null
    var drmDeviceId: String? = null
    var schemes: Schemes? = null

    /**
     * Any scheme missing from the input stays null. The nested classes also ignore unknown keys.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class Schemes {
        var clearkey: Scheme? = null
        var playready: Scheme? = null
        var fairplay: Scheme? = null
        var widevine: Scheme? = null
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Scheme {
        var certificateUrl: String? = null
        var licenseUrl: String? = null
    }

}

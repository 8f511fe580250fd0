/*
 * Optional start and end dates, each null when the JSON omits it.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
class SDownloadWindow  {
    var start: Date? = null
    var end: Date? = null
}

/*
 * Holds per-video viewing state, defaulting to unviewed, position 0, no timestamp.
 */
package com.veltavo.sonicclient.model

import java.util.Date

class SViewingHistory {

    var isCompleted : Boolean = false

    var isViewed : Boolean = false

    var position : Int = 0

    var lastStartedTimestamp : Date? = null

}

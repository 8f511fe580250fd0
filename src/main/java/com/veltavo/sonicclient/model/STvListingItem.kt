/*
 * Describes one scheduled TV listing, with show, episode and timing details plus external
 * identifiers in a nested object.
 */
package com.veltavo.sonicclient.model

import java.util.Date

class STvListingItem : SBaseObject() {

    /**
     * Every setter is private and nothing in the class assigns a value, so other code can only
     * read these fields; each one starts null.
     */
    var certification: String? = null
        private set
    var description: String? = null
        private set
    var duration: Long? = null
        private set
    var epgReference: String? = null
        private set
    var episode: Int? = null
        private set
    var eventName: String? = null
        private set
    var lang: String? = null
        private set
    var originalCountries: List<String>? = null
        private set
    var productionYear: Int? = null
        private set
    var season: Int? = null
        private set
    var showId: String? = null
        private set
    var showName: String? = null
        private set
    var utcStart: Date? = null
        private set
    var videoId: String? = null
        private set
    var customAttributes: CustomAttributes? = null
        private set

    /**
     * Holds external event and show identifiers under customAttributes; like the outer fields,
     * they are read-only to other code.
     */
    class CustomAttributes {
        var externalEventId: String? = null
            private set
        var externalShowId: String? = null
            private set
    }
}

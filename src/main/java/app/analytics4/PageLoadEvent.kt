/*
 * Page load event keyed "page-load", whose map becomes the attributes. Two instances are equal
 * exactly when their maps are equal, and hashCode follows the map.
 */
package app.analytics4

data class PageLoadEvent(val value: Map<String, String>) :
    AnalyticsEvent(PageEvent.PageLoadType.eventName, value) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageLoadEvent) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
    
    override fun toString(): String = "PageLoad(value=$value)"
}

/*
 * Page load failure event keyed "page-load-error", whose map becomes the attributes. Equality and
 * hash depend only on the class and the map, and it prints as PageLoadError(value=...).
 */
package app.analytics4

data class PageLoadErrorEvent(val value: Map<String, String>) :
    AnalyticsEvent(PageEvent.PageLoadErrorType.eventName, value) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageLoadErrorEvent) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
    
    override fun toString(): String = "PageLoadError(value=$value)"
}

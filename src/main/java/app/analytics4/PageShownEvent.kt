/*
 * Page shown event, also keyed "page-load" through PageLoadType, with an empty insertion-ordered
 * map by default. Equality and hash follow only the class and the map.
 */
package app.analytics4

data class PageShownEvent(val value: Map<String, String> = LinkedHashMap()) :
    AnalyticsEvent(PageEvent.PageLoadType.eventName, value) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PageShownEvent) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String = "PageShown(value=$value)"
}

package app.article.model

import java.io.Serializable

data class Filter(
    val id: String?,
    val options: List<FilterOption>,
    val multiSelect: Boolean?,
    /**
     * initially selected option ids for this filter.
     */
    val initialSelectedId: List<String>
) : Serializable {
    companion object {

        /**
         * One-element list holding ContentFilter.DEFAULT.
         */
        val DEFAULT_SELECTIONS = listOf(ContentFilter.DEFAULT)
        /**
         * Always null; typed Filter? for callers.
         */
        val EMPTY: Filter? = null

        /**
         * Item kinds whose selector collection becomes a filter; channel items filter by
         * channel id.
         */
        val supportedKinds: List<StatusBadge> = listOf(StatusBadge.BlankBadge)
    }
}

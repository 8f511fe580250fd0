/*
 * Maps template id strings to the layout variants ContentGridTemplate chooses between; findById
 * searches all values ignoring case and returns null when no id matches.
 */
package app.component.config

enum class TemplateType(val id: String) {
    STANDARD("standard"),
    DETAIL("detail"),
    DETAIL_SCHEDULE("detail-schedule"),
    POSTER_PRIMARY("poster-primary"),
    POSTER_SECONDARY("poster-secondary"),
    POSTER_SECONDARY_FAVORITE("poster-secondary-favorite"),
    DETAIL_FAVORITE("detail-favorite"),
    CIRCLE("circle"),
    HIGHLIGHT_MINI("highlight-mini"),
    STANDARD_SECONDARY("standard-secondary"),
    STANDARD_PRIMARY("standard-primary"),;

    companion object {
        fun findById(id: String): TemplateType? {
            return values().find { it.id.equals(id, ignoreCase = true) }
        }
    }
}

/*
 * Layout options handed to list widgets; every field has a default, so callers name only what
 * differs.
 */
package app.component.config

data class CardViewConfig(
    val numColumns: Int = 0,
    val isGrid: Boolean = false,
    val isHorizontal: Boolean = true,
    val template: TemplateType = TemplateType.STANDARD,
    val hideTitle: Boolean = false,
    val noItemsLayout: Int? = null,
    val loadMore: Boolean = false
)

package ui.article

/**
 * HTMl css property definitions.
 */
data class ArticleHtmlProps(
    var textColor: String = "",
    var backgroundColor: String = "",
    var fontFamily: String = "",
    var fontSize: Int = 0,
    var letterSpacing: Float = 0f,
    var lineSpacing: Float = 0f,
    var margin: Float? = null,
    var textDecoration: TextDecoration? = null
)

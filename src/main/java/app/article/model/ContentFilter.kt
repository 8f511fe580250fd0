package app.article.model

/**
 * The content filter selections a filter can start from; DEFAULT is the one a filter without its
 * own initial selection falls back to.
 */
enum class ContentFilter {
    DEFAULT
}

package app.article.model

/**
 * Holds reference.
 */
class StoreHolder(
    val store: Store = Store()
)

package app.links.data

/**
 * What the favourite button reads its settings from.
 */
class FavoriteStateHolder(val configHolder: ConfigHolder)

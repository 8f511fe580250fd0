/*
 * Link item for a URL, passing its optional alias to the base.
 */
package app.links.model

data class ExternalLinkItem(
    val url: String,
    override val title: String,
    val aliasName: String?
) : LinkItem(title, alias = aliasName)

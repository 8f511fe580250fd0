/*
 * Link item addressed by a path, forwarding its optional alias upward.
 */
package app.links.model

data class InternalLinkItem(
    val path: String,
    override val title: String,
    val aliasName: String?
) : LinkItem(title, alias = aliasName)

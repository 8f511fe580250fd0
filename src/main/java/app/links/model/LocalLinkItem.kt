/*
 * Link item keyed by its type, with null title and alias.
 */
package app.links.model

data class LocalLinkItem(val type: LinkItemType) : LinkItem()

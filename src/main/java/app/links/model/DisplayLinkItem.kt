/*
 * Link item drawn with the link_footer_widget layout instead of the default button layout.
 */
package app.links.model

import com.diy.watcher.R

data class DisplayLinkItem(override val title: String) : LinkItem(title, R.layout.link_footer_widget)

/*
 * Describes a navigation bar item with an image and destination URL, and shows the toolbar unless
 * told otherwise.
 */
package app.subscription.model

data class RemoteNavBarItem(
    override val alias: String,
    override val title: String,
    val name: String,
    val image: String,
    val destinationPageUrl: String,
    override val showToolbar: Boolean = true
) : NavBarItem(alias, title, name, showToolbar)

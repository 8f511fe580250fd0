/*
 * Holds a nav bar entry that opens a destination class; two entries are equal only when all six
 * constructor values match.
 */
package app.subscription.model

/**
 * alias is redeclared as var, so reassigning it changes both equals and hashCode; name is kept
 * here and is also passed up to NavBarItem.
 */
class DestinationNavItem(
    override var alias: String,
    override val title: String,
    val name: String,
    val image: Int,
    val destination: Class<*>,
    override val showToolbar: Boolean
) : NavBarItem(alias, title, name, showToolbar) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is DestinationNavItem) {
            if (alias != other.alias) {
                return false
            }
            if (title != other.title) {
                return false
            }
            if (name != other.name) {
                return false
            }
            if (image != other.image) {
                return false
            }
            if (destination != other.destination) {
                return false
            }
            if (showToolbar != other.showToolbar) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Folds the six fields with multiplier 31 in declaration order; image adds its raw Int
        // value and showToolbar adds 1 or 0.
        return 31 * (31 * (31 * (31 * (31 * alias.hashCode() + title.hashCode()) + name.hashCode()) + image) + destination.hashCode()) + (if (showToolbar) 1 else 0)
    }

    override fun toString(): String {
        return "LocalNavBarItem(alias=" + alias + ", title=" + title + ", name=" + name + ", image=" + image + ", destination=" + destination + ", showToolbar=" + showToolbar + ')'
    }
}

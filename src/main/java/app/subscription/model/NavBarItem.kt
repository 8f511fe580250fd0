/*
 * Base nav bar entry; name is taken but not kept as a property.
 */
package app.subscription.model

open class NavBarItem(

    open val alias: String,

    open val title: String,

    name: String,

    open val showToolbar: Boolean
)

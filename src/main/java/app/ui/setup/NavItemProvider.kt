/*
 * Contract for building the navigation bar's items from a context's resources.
 */
package app.ui.setup

import android.content.Context
import app.luna.feature.NavBarFeature

interface NavItemProvider {
    fun getNavItems(context: Context): List<NavBarFeature.NavBarItem>
}

/*
 * Holds a fragment manager, container view id and primary-page flag together.
 */
package app.navigation.tabs

import androidx.fragment.app.FragmentManager

class FragmentPageParams(
    val fragmentManager: FragmentManager,
    val containerId: Int,
    val isPrimary: Boolean
)

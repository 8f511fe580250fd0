package app.mylist.favorite

import androidx.lifecycle.ViewModel

/**
 * Keeps the index of the selected show-filter tab for the screen that owns it, so a rebound tab
 * row shows the last choice again. Picking another link resets it to the first tab.
 */
class FavoriteViewModel2 : ViewModel() {
    var selectedTabIndex: Int = 0
}

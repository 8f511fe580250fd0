/*
 * Holds a mutable current page number, starting at 1, that outlives recreation of its screen.
 */
package app.account.viewmodels

import androidx.lifecycle.ViewModel

class PagerViewModel : ViewModel() {
    var currentPage: Int = 1

    companion object
}

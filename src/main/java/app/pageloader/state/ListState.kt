/*
 * List states: loading, refreshing, empty, or loaded with empty and non-empty item counts.
 */
package app.pageloader.state

sealed class ListState {

    object Loading : ListState()
    object Refreshing : ListState()
    object Empty : ListState()
    data class Loaded(val totalEmptyItems: Int, val totalNonEmptyItems: Int) : ListState()
}

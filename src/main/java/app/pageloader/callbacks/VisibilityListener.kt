package app.pageloader.callbacks

/**
 * Callback for notifying when pageLoader fragment becomes visible or hidden
 */
internal interface VisibilityListener {
    /**
     * Called with true when the fragment is shown and false when hidden.
     */
    fun setVisible(visible: Boolean)
}

package app.pageloader.callbacks

/**
 * Interface that denotes simplest toggle -- enabled or disabled
 */
interface Toggleable {
    /**
     * True when the toggle is on, false when it is off.
     */
    fun isEnabled(): Boolean
}

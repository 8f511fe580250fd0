package app.debugoverlay

class TouchPatternTracker(
        val debugViewTriggeringPatternProvider: DebugPatternProvider,
        val playerDebugViewManager: PlayerDebugViewManager
) {
    val pressedKeyCodes = mutableSetOf<Int>()
    val touchPatterns = mutableListOf<KeyEvent2.Touch>()
    var touchCount = 0

    init {
        loadTouchPatterns()
    }

    fun loadTouchPatterns() {
        // Clear first so a reload starts the pattern again instead of appending to it.
        touchPatterns.clear()
        touchPatterns.addAll(debugViewTriggeringPatternProvider.touchPatterns)
    }

}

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
        // Appends without clearing, so each call adds the provider's patterns again.
        touchPatterns.addAll(debugViewTriggeringPatternProvider.touchPatterns)
    }

}

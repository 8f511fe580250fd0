/*
 * Routes back presses only to handlers whose target equals the activity's target, newest handler
 * first.
 */
package app.backpress

class BackPressDispatcher : BackPressConsumer, BackPressMarker {
  var listeners = emptyList<BackPressHandler>()
      set(value) {
        field = value
      }

  /**
   * Filtering runs over the whole list, but any stops at the first true. For example, with [A, B]
   * both matching, B is asked first and A is never called. An empty list gives false.
   */
  override fun consumeBackPress(onBackPressedActivityHandler: BackPressActivity): Boolean {
    return listeners
        .reversed()
        .filter { it.target == onBackPressedActivityHandler.target }
        .any { it.handleBackPress(onBackPressedActivityHandler) }
  }
}

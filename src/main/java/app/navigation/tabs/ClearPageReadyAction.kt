/*
 * Clears the navigator's page-ready event by setting its value to null.
 */
package app.navigation.tabs

class ClearPageReadyAction (private val navigator: TabNavigator) : () -> Unit  {
    override fun invoke() {
        navigator.pageReadyEvents.setValue(null)
    }
}

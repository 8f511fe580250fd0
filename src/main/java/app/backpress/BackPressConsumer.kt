/*
 * Implementations report with a Boolean whether any handler consumed the back press.
 */
package app.backpress

interface BackPressConsumer {
    fun consumeBackPress(onBackPressedActivityHandler: BackPressActivity): Boolean
}

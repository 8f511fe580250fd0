package app.subscription.model

/**
 * Whether the user is allowed to access or not.
 */
sealed class Entitlement {
    /**
     * Only Granted counts as granted, and every other subclass is treated as denied.
     */
    fun isGranted(): Boolean = this == Granted

    fun isDenied(): Boolean = !isGranted()

    object Denied : Entitlement()
    object Granted : Entitlement()
}

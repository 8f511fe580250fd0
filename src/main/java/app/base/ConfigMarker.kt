package app.base

/**
 * What the in-app purchase flow takes as its billing client.
 */
interface ConfigMarker {
    /**
     * The billing client, created on first use.
     */
    val billingClientLazy: Lazy<Any>
}

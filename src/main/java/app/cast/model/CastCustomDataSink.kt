/*
 * Declares a receiver for a key-value map of custom data.
 */
package app.cast.model

interface CastCustomDataSink {
    fun setCustomData(customData: Map<String, Any>)
}

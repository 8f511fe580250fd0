/*
 * Base analytics event: a key naming the event, plus its string attribute pairs.
 */
package app.analytics4

open class AnalyticsEvent(
    val key: String,
    val attributes: Map<String, String>,
)

/*
 * Marker type handed to plugins alongside events; it declares no members.
 */
package app.analytics4

interface AnalyticsSink

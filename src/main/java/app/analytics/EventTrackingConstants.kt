/*
 * Declares an empty class that holds no constants or behavior.
 */
package app.analytics

class EventTrackingConstants

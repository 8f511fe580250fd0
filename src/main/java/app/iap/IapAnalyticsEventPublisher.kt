/*
 * Receives an EventTracker only as a constructor parameter; it is not kept as a property.
 */
package app.iap

import app.user.tracking.EventTracker

class IapAnalyticsEventPublisher(
    userAnalyticsFeature: EventTracker
)

/*
 * Holds heartbeat step, timeline leeway and heartbeat fudge factor (default 10.0).
 */
package app.coordinator

import ads.vast.common.Duration

data class CoordinatorConfig(
    val heartbeatStep: Duration,
    val timelineLeeway: Duration,
    val heartbeatFudgeFactor: Double = 10.0)

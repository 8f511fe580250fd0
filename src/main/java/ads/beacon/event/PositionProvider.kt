/*
 * Stream event source that also reports the current ad position.
 */
package ads.beacon.event

interface PositionProvider: StreamEventProvider {
    val position: AdPosition
}

/*
 * Holds values for beacon URLs; the content-watched time may be null.
 */
package videoview.beacon.params

import ads.vast.common.Time as TimeValue

data class BeaconUrlParameters(val contentWatched: TimeValue?)

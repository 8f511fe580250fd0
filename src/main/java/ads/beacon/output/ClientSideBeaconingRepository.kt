package ads.beacon.output

import ads.vast.common.Url

/**
 * Dispatches client-side beacons for the [ClientSideBeaconing] class.
 */
interface ClientSideBeaconingRepository {

    /**
     * Dispatches the beacon at the provided [url].
     */
    fun dispatch(url: Url)
}

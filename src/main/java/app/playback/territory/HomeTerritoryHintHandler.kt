/*
 * Implements the empty HomeTerritoryHintContract, taking a PricingListener in its constructor.
 */
package app.playback.territory

import app.account.flow.PricingListener

internal class HomeTerritoryHintHandler(
    homeTerritoryHintRepository: PricingListener
) : HomeTerritoryHintContract {

}

/*
 * Implements the empty HomeTerritoryHintLoaderContract, taking a PricingListener in its
 * constructor.
 */
package app.playback.territory

import app.account.flow.PricingListener

internal class HomeTerritoryHintLoader(
    homeTerritoryHintRepository: PricingListener
) : HomeTerritoryHintLoaderContract {

}

/*
 * Implements the empty TerritoryOptionsContract, taking a ProfileListener in its constructor.
 */
package app.playback.territory

import app.account.flow.ProfileListener

internal class TerritoryOptionsHandler(
    territoryOptionsRepository: ProfileListener
) : TerritoryOptionsContract{

}

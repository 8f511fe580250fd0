/*
 * Implements the empty BootstrapHandlerContract, taking a PortabilityListener in its constructor.
 */
package app.playback.territory

import app.account.flow.PortabilityListener

internal class BootstrapHandler(
    bootstrapRepository: PortabilityListener
) : BootstrapHandlerContract {

}

/*
 * Implements the empty ArgsHandlerContract, taking a PortabilityStatusHandler in its constructor.
 */
package app.playback.args

import app.account.flow.PortabilityStatusHandler

internal class ArgsHandler(argsRepository: PortabilityStatusHandler) :
    ArgsHandlerContract {

}

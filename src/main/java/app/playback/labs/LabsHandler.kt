/*
 * Implements the empty LabsHandlerContract, taking an EligibilityChecker in its constructor.
 */
package app.playback.labs

import app.account.flow.EligibilityChecker

internal class LabsHandler(labsRepository: EligibilityChecker) : LabsHandlerContract

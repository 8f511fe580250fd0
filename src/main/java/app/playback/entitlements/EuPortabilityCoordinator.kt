/*
 * Is built from a SonicRepository and a PortabilityResultsHolder, and reads the holder's
 * DialogResult results stream when it is constructed.
 */
package app.playback.entitlements

import app.account.flow.PortabilityResultsHolder
import app.sonic.SonicRepository
import app.subscription.model.DialogResult
import io.reactivex.Observable

class EuPortabilityCoordinator(
    @Suppress("UNUSED_PARAMETER") sonicRepository: SonicRepository,
    euPortabilityRepository: PortabilityResultsHolder,
) {
    init {
        val results: Observable<DialogResult> = euPortabilityRepository.results
    }
}

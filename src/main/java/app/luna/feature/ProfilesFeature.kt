/*
 * Exposes profile switching through UserDataSource, forwarding every member of that interface to
 * the passed instance. It also completes its Feature setup with Unit at construction.
 */
package app.luna.feature

import app.playback.SonicRepositoryReader
import app.playback.repository.SonicRepositoryLoader
import app.playback.repository.SonicRepositoryObserver
import app.playback.repository.SonicRepositoryWriter
import app.playback.repository.UserDataSource

/**
 * Feature that exposes profiles use cases to client.
 */
class ProfilesFeature(
    getProfilesUseCase: SonicRepositoryObserver,
    updateProfileUseCase: SonicRepositoryLoader,
    createProfileUseCase: SonicRepositoryReader,
    deleteProfileUseCase: SonicRepositoryWriter,
    switchUserProfileUseCase: UserDataSource
) : Feature<Unit>(), UserDataSource by switchUserProfileUseCase {

    init {
        // This sets initialized to true, so any later initialize call on this feature throws
        // IllegalStateException.
        initialize(Unit)
    }
}

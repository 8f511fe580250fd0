/*
 * Implements UserDataSource, is built from a PortabilityRepository, and adds no members of its
 * own.
 */
package app.playback.repository

import app.account.flow.PortabilityRepository

class UserRepositoryDataSource(
    @Suppress("UNUSED_PARAMETER") userRepository: PortabilityRepository,
) : UserDataSource

/*
 * Is built from a SonicTokenSaver and declares no properties or methods.
 */
package app.playback.auth

import app.account.flow.SonicTokenSaver

class AuthRepositoryConsumer(@Suppress("UNUSED_PARAMETER") authRepository: SonicTokenSaver)

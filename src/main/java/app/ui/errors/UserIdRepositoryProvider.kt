/*
 * Supplies the user-ID stream by returning the repository's email observable unchanged, so each
 * emitted ID is an emitted email.
 */
package app.ui.errors

import app.account.flow.PortabilityRepository
import io.reactivex.Observable

class UserIdRepositoryProvider(private val userRepository: PortabilityRepository) : UserIdProvider {
  override fun getUserId(): Observable<String> = userRepository.getEmails()
}

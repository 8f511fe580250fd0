/*
 * Exposes the given repository as a public read-only property, with no methods.
 */
package app.ui.errors

import app.account.flow.PortabilityRepository

class UserRepositoryHolder(val userRepository: PortabilityRepository)

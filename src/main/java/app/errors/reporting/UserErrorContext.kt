/*
 * Pairs an ErrorReporter with a UserRepository so reports can carry user data.
 */
package app.errors.reporting

import app.luna.feature.UserRepository

class UserErrorContext(
    val errorReporter: ErrorReporter,
    val userFeature: UserRepository
) {
    companion object
}

/*
 * Closed set of authentication outcomes: four fixed states, plus a client error that carries its
 * error type string.
 */
package app.links.model

sealed class AuthResult(name: String) {

    object AuthIdle : AuthResult("AuthIdle")

    object AuthCompleted : AuthResult("AuthCompleted")

    object AuthFailed : AuthResult("AuthFailed")

    object AuthCancelled : AuthResult("AuthCancelled")

    data class AuthInteractionClientError(val errorType: String) : AuthResult(errorType)
}

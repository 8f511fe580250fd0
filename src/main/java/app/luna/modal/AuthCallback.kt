/*
 * Receives a web sign-in flow's outcomes: a token request, a redirect, a token or an error.
 */
package app.luna.modal

internal interface AuthCallback {

    fun onTokenRequired()

    fun onRedirect(redirectUrl: String)

    fun onSuccess(token: String)

    fun onError(errorMessage: String?)

}

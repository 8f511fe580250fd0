/*
 * Three singleton outcomes of a dialog; the name argument is not stored.
 */
package app.subscription.model

sealed class DialogResult(name: String) {

    object UserConfirmed : DialogResult("UserConfirmed")

    object UserCancelled : DialogResult("UserCancelled")

    object WebError : DialogResult("WebError")
}

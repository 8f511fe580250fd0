/*
 * Domain labels that prefix the reported error type, e.g. general-apiError.
 */
package app.analytics.events

enum class ErrorDomain(val label: String) {
    GARVEVO("garvevo"),
    CAT("cat"),
    GENERAL("general"),
    PLAYER("player")
}

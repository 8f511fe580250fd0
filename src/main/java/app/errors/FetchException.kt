/*
 * Throwable carrying no message, cause or state; only its type distinguishes it.
 */
package app.errors

class FetchException : Throwable()

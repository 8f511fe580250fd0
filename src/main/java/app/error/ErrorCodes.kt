/*
 * Declares an empty singleton object that has no members.
 */
package app.error

object ErrorCodes

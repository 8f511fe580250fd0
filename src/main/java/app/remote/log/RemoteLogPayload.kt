/*
 * Carries one batch of log entries as a list.
 */
package app.remote.log

data class RemoteLogPayload(val logs: List<Any>)

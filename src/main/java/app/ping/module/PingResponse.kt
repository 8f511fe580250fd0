/*
 * Marks reply events so the handshake can pick them out with ofType.
 */
package app.ping.module

sealed interface PingResponse

/*
 * Declares an interface with no members, which AuthStateProvider implements.
 */
package app.playback.auth

interface AuthStateSource

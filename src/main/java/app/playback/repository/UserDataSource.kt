/*
 * Declares an interface with no members, which UserRepositoryDataSource implements.
 */
package app.playback.repository

interface UserDataSource

/*
 * Declares an abstract base class with no members or behaviour.
 */
package app.base

abstract class BaseRepository

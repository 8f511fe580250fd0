/*
 * Takes a repository in its constructor without storing it as a property.
 */
package app.playback

import app.sonic.SonicRepository

class SonicRepositoryClient(sonicRepository: SonicRepository)

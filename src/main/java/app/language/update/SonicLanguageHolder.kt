/*
 * Declares a class built from a SonicRepository, with the parameter not kept as a property.
 */
package app.language.update

import app.sonic.SonicRepository

class SonicLanguageHolder(sonicRepository: SonicRepository)

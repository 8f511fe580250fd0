/*
 * Holds one SonicLabsService assigned after construction; reading it unassigned throws.
 */
package app.sonic

import app.sonic2.SonicLabsService

class ConfigStoreHolder {
    lateinit var configStore: SonicLabsService
}

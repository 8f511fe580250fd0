package app.links.data

import app.luna.LunaInitializer

/**
 * Gives the My List views the SDK entry point.
 */
class LunaSdkReference(val lunaInitializer: LunaInitializer)

package app.links.data

import app.luna.LunaInitializer

/**
 * Gives the My List views the SDK entry point through which item updates are published.
 */
class ItemUpdatePublisher(val lunaInitializer: LunaInitializer)

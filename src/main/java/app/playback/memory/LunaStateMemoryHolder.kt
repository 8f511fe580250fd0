package app.playback.memory

import app.sonic.luna.LunaStateMemoryDataSource

/**
 * Hands on the one LunaStateMemoryDataSource of the SDK container, so readers outside it can
 * follow the initialized state.
 */
class LunaStateMemoryHolder(val lunaStateMemoryDataSource: LunaStateMemoryDataSource)

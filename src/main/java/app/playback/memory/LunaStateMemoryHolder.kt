package app.playback.memory

import app.sonic.events.SignalBus

/**
 * Keeps the given SignalBus as a private property of this instance.
 */
class LunaStateMemoryHolder(private val lunaStateMemoryDataSource: SignalBus)

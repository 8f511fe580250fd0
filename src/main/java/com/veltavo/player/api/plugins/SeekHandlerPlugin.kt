package com.veltavo.player.api.plugins

/**
 * A plugin that takes over the player's seeks: while one is registered, the seek mediator runs in
 * MEDIATE mode and publishes seek requests instead of applying them.
 */
interface SeekHandlerPlugin

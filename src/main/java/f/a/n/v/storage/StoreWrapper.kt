package f.a.n.v.storage

import app.sonic.LunaPersistentStore

/**
 * Holds a LunaPersistentStore so it can be injected under its own type.
 */
class StoreWrapper(
        val lunaPersistentStore: LunaPersistentStore)

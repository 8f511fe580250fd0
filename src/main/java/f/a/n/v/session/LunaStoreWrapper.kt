package f.a.n.v.session

import app.sonic.LunaPersistentStore

/**
 * Holds a LunaPersistentStore so it can be injected under its own type.
 */
class LunaStoreWrapper(
  val lunaPersistentStore: LunaPersistentStore
)

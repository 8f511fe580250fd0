package f.a.n.v.storage

import app.sonic.LunaPersistentStore

/**
 * A separate type from StoreWrapper, so each can be bound to a different store.
 */
class BackupStoreWrapper(
        val lunaPersistentStore: LunaPersistentStore)

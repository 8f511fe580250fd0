/*
 * Publishes the latest meta to subscribers and copies parts of it into the persistent store.
 * setMeta first emits to the subject behind getMeta, then saves the main territory code and the
 * site id. It restarts the app when a site id that was already stored changes.
 */
package app.meta.remote

import app.sonic.client.report.MetaHolder
import app.image.glide.AppRestarter
import com.veltavo.sonicclient.model.SMeta
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Repository class that publishes meta
 * and persists meta info.
 */
class MetaRepository(
    private val metaPersistentDataSource: MetaPersistentDataSource,
    private val applicationRestarter: AppRestarter
) : MetaHolder {
    /**
     * Replays the most recent meta to each new subscriber; before the first setMeta, subscribers
     * get nothing.
     */
    private val metaSubject = BehaviorSubject.create<SMeta>()
    override fun getMeta(): Observable<SMeta> {
        return metaSubject
    }

    /**
     * Publisher for meta related info
     */
    override fun setMeta(meta: SMeta) {
        metaSubject.onNext(meta)
        val siteIdKey = "siteIdKey"
        // A null site id becomes empty, and the check below then ends the method early.
        val siteId = meta.siteId ?: ""
        val mainTerritoryCodeKey = "mainTerritoryCode"
        val mainTerritoryCodeNew = meta.mainTerritoryCode
        val mainTerritoryCodeOld = metaPersistentDataSource.lunaConfigurationDataStore.getPersistentStore().getStringOrDefault(mainTerritoryCodeKey, "")
        // The code is stored only when it is non-empty and differs from the stored one. For
        // example, stored empty and new "X" writes "X", while an empty new code never overwrites.
        if (mainTerritoryCodeNew.length > 0 && mainTerritoryCodeOld != mainTerritoryCodeNew) {
            metaPersistentDataSource.lunaConfigurationDataStore.getPersistentStore().putString(mainTerritoryCodeKey, mainTerritoryCodeNew)
        }
        if (siteId.isEmpty()) return
        // The old site id is read before the put below; swapping the two lines would make the
        // values always match and prevent any restart.
        val siteIdOld = metaPersistentDataSource.lunaConfigurationDataStore.getPersistentStore().getStringOrDefault(siteIdKey, "")
        metaPersistentDataSource.lunaConfigurationDataStore.getPersistentStore().putString(siteIdKey, siteId)
        // restart when a previously stored site id has changed
        if (siteIdOld.length > 0 && siteIdOld != siteId) {
            // The restart runs only after the new id is stored; on a first-ever save the old value
            // is empty, so no restart happens.
            applicationRestarter.restart()
        }
    }

}

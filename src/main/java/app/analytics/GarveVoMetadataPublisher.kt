/*
 * Gathers updates to the advertising id, login state, session id and collection id into one
 * replayed stream of key/value metadata entries. The constructor subscribes to four sources, and
 * each update becomes a MetadataEntry pushed onto a ReplaySubject. observe() exposes that subject,
 * so a subscriber that arrives late still receives every entry since construction, in order. The
 * subscriptions are held in a CompositeDisposable owned by this instance.
 */
package app.analytics

import io.reactivex.rxkotlin.addTo as addToComposite
import app.error.consumers.MetaEvent
import app.error.consumers.ObservableProvider
import app.di.KoinHelper.getKoin as koinApp
import app.luna.LunaInitializer
import com.veltavo.tve.data.model.events.AmazonAdClientInfo
import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import com.veltavo.tve.ui.components.utils.AdvertisingIdUtils
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.ReplaySubject
import org.koin.core.Koin
import org.koin.core.KoinComponent

class GarveVoMetadataPublisher(
    lunaSDK: LunaInitializer,
    advertisingIdUtils: AdvertisingIdUtils,
    discoveryEventTracker: DiscoveryEventTracker,
) :
    ObservableProvider<GarveVoMetadataPublisher.MetadataEntry>, KoinComponent {

    /**
     * A repeated key produces a new entry rather than replacing the earlier one, so consumers see
     * both in the order they were emitted.
     */
    class MetadataEntry(
        val id: String,
        var data: Any,
    ) : MetaEvent

    /**
     * The replay is unbounded, so every entry is retained and replayed for as long as this
     * publisher exists.
     */
    private val metadataSubject = ReplaySubject.create<MetadataEntry>()

    private val disposables = CompositeDisposable()

    init {
        // AmazonAdClientInfo is handled first; any other value is cast to
        // AdvertisingIdClient.Info, and a value of a different type would throw ClassCastException
        // inside the subscriber.
        advertisingIdUtils.infoSubject.subscribe { info ->

            when (info) {
                is AmazonAdClientInfo -> {
                    emitMetadata("GarveVoAdvertisingId", info.advertisingId)
                    emitMetadata("GarveVoLimitAdTracking", info.isLimitAdTrackingEnabled)
                    emitMetadata("GarveVoUserOptOut", info.isLimitAdTrackingEnabled)
                }
                else -> {
                    info as AdvertisingIdClient.Info
                    // A null Google advertising id is emitted as an empty string, because
                    // emitMetadata takes a non-null value.
                    emitMetadata("GarveVoAdvertisingId", info.id ?: "")
                    emitMetadata("GarveVoLimitAdTracking", info.isLimitAdTrackingEnabled)
                    emitMetadata("GarveVoUserOptOut", info.isLimitAdTrackingEnabled)
                }
            }
        }.addToComposite(disposables)

        lunaSDK.authFeature.observeLoginState().subscribe { entitlement ->
            emitMetadata("GarveVoIsLoggedIn", entitlement.isGranted())
        }.addToComposite(disposables)

        discoveryEventTracker.observeSessionIdUpdate()
            .subscribe { id -> emitMetadata("GarveVoSessionId", id) }
            .addToComposite(disposables)

        discoveryEventTracker.observeCollectionIdUpdate()
            .subscribe { id -> emitMetadata("GarveVoCollectionId", id) }
            .addToComposite(disposables)
    }

    private fun emitMetadata(key: String, value: Any) {
        metadataSubject.onNext(MetadataEntry(key, value))
    }

    override fun observe(): Observable<MetadataEntry> = metadataSubject

    override fun getKoin(): Koin = koinApp()
}

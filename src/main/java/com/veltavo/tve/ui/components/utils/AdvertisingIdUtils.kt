/*
 * Looks up the device advertising identifier off the main thread and publishes it through
 * infoSubject, driven by the lifecycle it observes. Start and resume events refresh it. The
 * refresh takes the Amazon settings path when isAmazonOs() or isAmazon is true, and the Google
 * Play services client otherwise. Both paths read on the io scheduler, deliver on the main thread
 * and register with errorHandler, which pause clears so late results are dropped.
 */
package com.veltavo.tve.ui.components.utils

import android.content.Context
import android.provider.Settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.analytics.events.AmazonOsProvider
import com.veltavo.tve.data.model.events.AmazonAdClientInfo
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.rxkotlin.addTo

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

/**
 * A class that provides access to the Advertising ID.
 */
class AdvertisingIdUtils @JvmOverloads constructor(
    private val context: Context,
    private val isAmazon: Boolean,
    private val isAmazonOs: () -> Boolean = AmazonOsProvider
) : LifecycleObserver {

    /**
     * Holds the last result of the Google Play services lookup and stays null until one succeeds.
     */
    var advertisingInfo: AdvertisingIdClient.Info? = null

    val errorHandler = CompositeDisposable()

    /**
     * A subject that tracks the Advertising Info once the call completes.
     */
    val infoSubject = BehaviorSubject.create<Any>()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        refreshAdvertisingId()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        errorHandler.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        refreshAdvertisingId()
    }

    fun refreshAdvertisingId() {
        if (isAmazonOs() || isAmazon) {
            refreshAdvertisingIdAmazon()
        } else {
            // Emits AdvertisingIdClient.Info, while the Amazon path emits AmazonAdClientInfo,
            // which is why infoSubject is typed Any. Failures such as unavailable Play services
            // are swallowed and leave the last value in place.
            Single.fromCallable { AdvertisingIdClient.getAdvertisingIdInfo(context) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        advertisingInfo = it
                        infoSubject.onNext(it)
                    },
                    {
                        // Errors are ignored.
                    }
                )
                .addTo(errorHandler)
        }
    }

    private fun refreshAdvertisingIdAmazon() {
        Single.fromCallable {
            val contentResolver = context.contentResolver
            val adId = Settings.Secure.getString(contentResolver, "advertising_id")
            // getInt throws when the setting is missing, which routes to the ignored error
            // callback and emits nothing. Any non-zero value counts as limited tracking.
            val value = Settings.Secure.getInt(contentResolver, "limit_ad_tracking")
            AmazonAdClientInfo(adId, value != 0)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { val advertisingInfo = it
                    infoSubject.onNext(advertisingInfo)
                },
                {
                    // Errors are ignored.
                }
            ).addTo(errorHandler)
    }

    companion object
}

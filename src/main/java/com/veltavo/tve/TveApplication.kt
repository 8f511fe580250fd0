/*
 * Starts the app's services when the process starts. The init block sets a shared debug flag at
 * construction. onCreate then starts the global Koin container and a separate one for Mux,
 * registers Apptentive, installs activity callbacks and a chained crash handler, and ends with
 * Blueshift setup. Values obtained through inject resolve from the global container, so every
 * first read of them, including in setUpBlueshift, has to follow startKoin.
 */
package com.veltavo.tve

import android.app.Application
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import com.apptentive.android.sdk.ApptentiveConfiguration
import com.apptentive.android.sdk.Apptentive
import com.apptentive.android.sdk.ApptentiveLog
import com.apptentive.android.sdk.debug.ErrorMetrics
import com.blueshift.Blueshift
import com.blueshift.BlueshiftLogger
import com.blueshift.model.Configuration
import com.veltavo.tve.data.model.events.DiscoveryEventTracker
import com.veltavo.tve.ui.components.utils.AdvertisingIdUtils
import com.diy.watcher.R
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import app.core.application.BuildConfig
import app.util.CrashHandler
import app.di.modules.AppKoinModule
import app.di.modules2.AppModule
import app.di.modules2.appModule as appModule2
import app.cast.di.AppModules as CastAppModules
import app.di.koin2.KoinConfigurator
import app.di.koin2.KoinHolder as MuxKoinHolder
import app.core.application.domain.di.CommonModule
import app.di.factories.LinkModule
import app.core.application.errors.reporting.ErrorReportingCallbacks
import app.analytics.events.ApptentiveHelper
import app.inapp.DeviceIdCallable
import app.inapp.IdentifyUserAction
import app.inapp.IgnoreErrorConsumer
import app.inapp.InAppDependencies
import app.di.PresentationModule
import app.di.modules2.EventsModule
import app.di.FactoryModule
import app.settings.ui.PlayerThemeLifecycleCallbacks
import app.pageloader.LunaPageLoaderBase
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.koinApplication
import timber.log.Timber

class TveApplication : LunaPageLoaderBase() {

  /**
   * Resolved lazily on first read, which is in onCreate after startKoin; an earlier read would
   * find no global container to resolve from.
   */
  private val apptentiveHelper: ApptentiveHelper by inject()

  override fun onCreate() {
    super.onCreate()

    // Runs before Koin and the SDKs below, so Crashes is already started while the rest of
    // onCreate runs.
    AppCenter.start(
        this, "YOUR_APPCENTER_APP_SECRET", Analytics::class.java, Crashes::class.java
    )

    // All listed modules join one global container, and androidContext hands this Application to
    // definitions that need a Context.
    startKoin {
      modules(
          listOf(
              AppModule.appModule,
              AppKoinModule.appModule,
              LinkModule.module,
              PresentationModule.module,
              FactoryModule.module,
              EventsModule.eventsModule,
              CommonModule.module,
              appModule2,
              CastAppModules.coreModule,
              CastAppModules.featureModule
          )
      )
      androidContext(this@TveApplication)
    }
    // Mux statistics have a container of their own: its OkHttpClient must not meet the app's.
    MuxKoinHolder.koin = koinApplication(KoinConfigurator(this)).koin

    val configuration = ApptentiveConfiguration("YOUR_APPTENTIVE_KEY", "YOUR_APPTENTIVE_SIGNATURE")
    if ("release" == "debug") {
      configuration.logLevel = ApptentiveLog.Level.VERBOSE
    }
    // Throws IllegalArgumentException and halts startup if the helper's context is null or not an
    // Application; this is also the first Koin lookup of apptentiveHelper.
    val application = requireNotNull(apptentiveHelper.context as? Application) { "Application is null" }
    // Always false: AndroidX support is present.
    if (1 == 0) {
      ApptentiveLog.e("Unable to register Apptentive SDK: AndroidX support required. For more information see: https://learn.apptentive.com/knowledge-base/android-integration-reference/#migrating-from-support-library-to-androidx")
    } else {
      // A failed registration is logged and sent to Apptentive's error metrics, and startup
      // carries on.
      try {
        Apptentive.register(application, configuration)
      } catch (e: Exception) {
        ApptentiveLog.e(e, "Exception while registering Apptentive SDK")
        ErrorMetrics.logException(e)
      }
    }
    apptentiveHelper.logMessage("Apptentive is registered")

    // Registered before any activity exists, so these and the callbacks registered below see every
    // activity of the process.
    registerActivityLifecycleCallbacks(PlayerThemeLifecycleCallbacks(this))

    // The current default handler is read before being replaced and handed to CrashHandler, so it
    // stays reachable after the swap.
    val defaultUncaughtHandler = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this, defaultUncaughtHandler))

    if ("release" != "release") {
      if (Timber.treeCount() == 0) {
        Timber.plant(Timber.DebugTree())
      }
    }

    registerActivityLifecycleCallbacks(ErrorReportingCallbacks())

    // Each delegate resolves when read as the observer argument; a newly added observer is first
    // brought up to the process's current lifecycle state.
    val eventTracker: DiscoveryEventTracker by inject()
    ProcessLifecycleOwner.get().lifecycle.addObserver(eventTracker)
    val advertisingId: AdvertisingIdUtils by inject()
    ProcessLifecycleOwner.get().lifecycle.addObserver(advertisingId)

    setUpBlueshift()
  }

  /**
   * Runs when the instance is constructed, before onCreate, so the flag is already set when
   * startup begins.
   */
  init {
    // Note that, this is different from Android's BuildConfig.
    app.core.platform.BuildConfig.DEBUG = "release" == "debug"
  }

  companion object

  private fun setUpBlueshift() {
    if ("googlePlay" == "googlePlay") {

      // .value resolves at once, so this method depends on onCreate calling it after startKoin.
      val inAppDependencies: InAppDependencies = inject<InAppDependencies>().value
      // On Amazon OS builds all Blueshift setup, the device-id lookup and the in-app activity
      // handler are skipped.
      if (!BuildConfig.amazonOS) {
        if ("release" != "release") {
          BlueshiftLogger.setLogLevel(Log.ERROR)
        }

        val blueshiftConfiguration = Configuration()
        blueshiftConfiguration.smallIconResId = R.drawable.ic_notification_small
        blueshiftConfiguration.appIcon = R.mipmap.ic_launcher
        blueshiftConfiguration.apiKey = "YOUR_BLUESHIFT_API_KEY"
        blueshiftConfiguration.isPushEnabled = true
        blueshiftConfiguration.isInAppEnabled = true
        blueshiftConfiguration.isJavaScriptForInAppWebViewEnabled = true
        blueshiftConfiguration.isEnableAutoAppOpenFiring = true
        blueshiftConfiguration.isInAppBackgroundFetchEnabled = true
        blueshiftConfiguration.dialogTheme = R.style.AlertDialogTheme
        blueshiftConfiguration.defaultNotificationChannelId = applicationContext
            .getString(R.string.primary_notification_channel_id)
        blueshiftConfiguration.defaultNotificationChannelName = applicationContext
            .getString(R.string.primary_notification_channel_name)
        blueshiftConfiguration.defaultNotificationChannelDescription = applicationContext
            .getString(R.string.primary_notification_channel_description)
        blueshiftConfiguration.isInAppManualTriggerEnabled = false
        blueshiftConfiguration.deviceIdSource =
            Blueshift.DeviceIdSource.INSTANCE_ID_PKG_NAME

        // The configuration is complete before initialize, and the app open is tracked only after
        // it.
        inAppDependencies.blueshift.initialize(blueshiftConfiguration)
        inAppDependencies.blueshift.trackAppOpen(false)

        // DeviceIdCallable runs on an IO thread and its result reaches IdentifyUserAction on the
        // main thread; because IgnoreErrorConsumer is the error callback, a failure goes to it
        // rather than to RxJava's global error handler.
        Single.fromCallable<String>(DeviceIdCallable(this@TveApplication))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(IdentifyUserAction(inAppDependencies), IgnoreErrorConsumer)

        registerActivityLifecycleCallbacks(inAppDependencies.iamActivityHandler)
      }
    }
  }
}

/*
 * The fragment inflates the splash layout, binds its six child views by hand, and connects
 * view-model and migration-manager LiveData to observer classes that call back into it. When the
 * view is created, initWithDeviceId starts SDK initialization. If the SDK is not yet initialized,
 * it runs a one-time feature setup and then an RxJava chain covering init, collection loading,
 * config loading and plugin subscription. Otherwise it only refreshes pages. The chain's result
 * reaches the view model through RefreshAction or the error consumer, and renderState maps each
 * AuthState to which of the progress bar, error text and buttons are visible.
 */
package com.veltavo.tve.presentation.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.rx.DisposableExtensions
import app.databinding.AsyncCollectionsCallable
import app.databinding.ConfigLoadCallable
import app.databinding.ConfigToCompletable
import app.databinding.ErrorMapper
import app.databinding.FeatureSubscribeAction
import app.databinding.SdkFeatureInitCallable
import app.settings.AuthState
import app.cast.auth.AuthMigrationManager
import app.tve.account.SplashAuthObserver
import app.tve.error.ErrorOverlayCreator
import app.tve.account.SplashInfoObserver
import app.tve.account.SplashLaunchObserver
import app.tve.account.SplashMigrationObserver
import app.tve.account.SplashNavigationObserver
import app.tve.account.SplashTokenObserver
import app.collection.component.PageTemplateEngine
import app.collection.component.TemplateEngineFactories
import app.account.viewmodels.DisplayErrorReference
import app.account.viewmodels.FunctionConsumer
import app.account.viewmodels.RefreshAction
import app.account.viewmodels.SplashScreenViewModel
import app.analytics.events.AuthenticationTracker
import app.analytics.events.ErrorEventReporter
import app.analytics.events.ScreenName
import app.databinding2.ProgressCardBinding
import app.deeplink.DeepLinkRouter
import app.storage.prefs.SplashScreenPreferences
import app.luna.LunaInitializer
import app.luna.ModuleDefinition
import app.di.modules5.KoinHolder
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.tve.presentation.activities.SplashActivity
import com.diy.watcher.R
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.dsl.module

/**
 * The splash screen shown when the app is launched. It initializes the SDK and renders the splash screen state.
 *
 * This fragment is embedded in [SplashActivity].
 */
class SplashFragment : TrackedFragment() {

  val viewModel: SplashScreenViewModel by viewModel()
  /**
   * Three of its LiveData streams are observed in onViewCreated, and only loadingLiveData is also
   * cleared by hand in onDestroyView.
   */
  val stateHolder: AuthMigrationManager by inject()

  /**
   * Set in onCreateView only when all six child views are found, and onViewCreated, renderState
   * and the retry and update listeners all read it afterwards.
   */
  lateinit var binding: ProgressCardBinding

  private val config: DeepLinkRouter by inject()
  private val sdk: LunaInitializer by inject()
  private val analytics: SplashScreenPreferences by inject()
  /**
   * Held as the Koin Lazy itself rather than through a delegate, so callers resolve it with value
   * when they need it.
   */
  val tracker: Lazy<AuthenticationTracker> = inject()
  /**
   * Called once on each initWithDeviceId run, and its result becomes the client id argument of the
   * realm args.
   */
  private val clientIdProvider: () -> String = {
    "YOUR_CLIENT_ID"
  }

  /**
   * These accessors expose the privately injected dependencies to code outside the fragment.
   */
  fun sdkOf(): LunaInitializer = sdk

  fun configOf(): DeepLinkRouter = config

  fun analyticsOf(): SplashScreenPreferences = analytics

  fun stateHolderOf(): AuthMigrationManager = stateHolder

  override fun clearTracking() {
    // nothing to clear
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    val view = inflater.inflate(R.layout.fragment_splash, container, false)
    // binds the layout; the id of the first missing view ends up in the exception
    var missingId = R.id.error_button
    val errorButton = view.findViewById<TextView>(R.id.error_button)
    if (errorButton != null) {
      missingId = R.id.error_text
      val errorText = view.findViewById<TextView>(R.id.error_text)
      if (errorText != null) {
        missingId = R.id.migration_text
        val migrationText = view.findViewById<TextView>(R.id.migration_text)
        if (migrationText != null) {
          missingId = R.id.progress_bar
          val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
          if (progressBar != null) {
            missingId = R.id.splash_network_icon
            val splashNetworkIcon = view.findViewById<ImageView>(R.id.splash_network_icon)
            if (splashNetworkIcon != null) {
              missingId = R.id.update_button
              val updateButton = view.findViewById<Button>(R.id.update_button)
              if (updateButton != null) {
                // The root is cast to ConstraintLayout, so the layout's root must be one or the
                // cast throws.
                binding = ProgressCardBinding(
                    view as ConstraintLayout,
                    errorButton,
                    errorText,
                    migrationText,
                    progressBar,
                    splashNetworkIcon,
                    updateButton
                )
                return binding!!.rootLayout
              }
            }
          }
        }
      }
    }
    // missingId is updated just before each lookup, so if migration_text is absent the message
    // names that resource and not error_text.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Observers registered with viewLifecycleOwner are removed by LiveData anyway once that owner
    // is destroyed, so this call detaches the migration observer early.
    stateHolder.loadingLiveData.removeObservers(viewLifecycleOwner)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    trackScreen(ScreenName.SPLASH)
    // Runs before the observers are registered, so the Loaded value it sets is delivered to
    // SplashInfoObserver once that observer becomes active.
    initWithDeviceId("")
    with(viewModel) {
      splashVisible.observe(viewLifecycleOwner, SplashAuthObserver(this@SplashFragment))
      with(binding!!) {
        // Retry uses the default empty device id, which re-runs the whole chain, or only refreshes
        // pages if the SDK finished initializing in the meantime.
        errorButton.setOnClickListener { initWithDeviceId() }
        updateButton.setOnClickListener { openPlayStore() }
      }
      splashScreenState.observe(viewLifecycleOwner, SplashInfoObserver(this@SplashFragment))
      authState.observe(viewLifecycleOwner, SplashNavigationObserver(this@SplashFragment))
      stateHolder.loadingLiveData.observe(
          viewLifecycleOwner,
          SplashMigrationObserver(this@SplashFragment)
      )
      stateHolder.authResultLiveData.observe(
          viewLifecycleOwner,
          SplashLaunchObserver(this@SplashFragment)
      )
      stateHolder.tokenLiveData.observe(viewLifecycleOwner, SplashTokenObserver(this@SplashFragment))
    }
  }

  // initializes the SDK unless it is already set up, otherwise refreshes the pages right away
  fun initWithDeviceId(deviceId: String = "") {
    val clientId = clientIdProvider()
    // Setting Loaded makes renderState show the progress bar and hide the error text and both
    // buttons.
    viewModel.splashScreenState.setValue(AuthState.Loaded)
    viewModel.initStartTime = System.currentTimeMillis()
    if (!sdk.isInitialized()) {
      val lunaSdkInitializer = viewModel.lunaSdkInitializer
      val dependencies = lunaSdkInitializer.lunaSdkFeatureInitializer
      // The lock plus the initialized flag ensure the template engine, error factory, nav bar
      // items, browse policy and Koin module are set up at most once, even when a retry runs this
      // method again after a failed init.
      synchronized(dependencies) {
        if (!dependencies.initialized) {
          dependencies.lunaSDK.pageTemplateEngine.value.initialize(
              PageTemplateEngine.Config(
                  TemplateEngineFactories(
                      dependencies.pageFactoriesProvider.pageFactories,
                      dependencies.componentFactoriesProvider.createPages()
                  ),
                  PageTemplateEngine.PageRefreshStrategy.SELECTED_COMPONENTS
              )
          )
          // Pages show the app's own error overlay in place of the SDK default.
          dependencies.lunaSDK.errorViewFactory = ErrorOverlayCreator()
          dependencies.refreshNavBarItems()
          dependencies.applyBrowseEventPolicy()
          dependencies.initialized = true
          val configParser = dependencies.getConfigUseCase
          // Loads into the global Koin application a module built from the config use case, and
          // the flag above keeps it from being loaded twice.
          KoinHolder.koinApplication.modules(module(moduleDeclaration = ModuleDefinition(configParser)))
        }
      }

      // Each andThen step starts only after the previous one completes, and an error at any step
      // skips the rest. A config-load error is first handed to ErrorMapper.instance, whose
      // returned Single replaces it. The work runs on the io scheduler, while completion or the
      // error is delivered on the main thread.
      val initialization = lunaSdkInitializer.lunaSDK
          .init(
              LunaInitializer.LunaArgs.RealmArgs(
                  // The system property "content.api.url" points the app at another content API
                  // host (e.g. the stand-in server on this machine).
                  System.getProperty("content.api.url", "https://us1-prod.api.example"),
                  "go",
                  "artemis-android",
                  clientId,
                  "diy",
                  "3.0.19",
                  "diy",
                  deviceId,
                  realm = "go",
                  territory = ""
              )
          )
          .andThen(Completable.defer(AsyncCollectionsCallable(lunaSdkInitializer)))
          .andThen(Completable.fromCallable(SdkFeatureInitCallable(lunaSdkInitializer)))
          .andThen(
              Single.fromCallable(ConfigLoadCallable(lunaSdkInitializer))
                  .onErrorResumeNext(ErrorMapper.instance)
          )
          .flatMapCompletable(ConfigToCompletable(lunaSdkInitializer))
          // the player plugins are set up once the config is saved: the ad modules read its features
          .andThen(Completable.fromAction(FeatureSubscribeAction(lunaSdkInitializer)))
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeOn(Schedulers.io())

      // On completion RefreshAction runs with the view model, and any remaining error goes to
      // DisplayErrorReference wrapped in FunctionConsumer.
      val homeScreenSubscription = initialization.subscribe(
          RefreshAction(viewModel),
          FunctionConsumer(DisplayErrorReference(viewModel))
      )

      // The subscription is tied to the view model's disposables rather than the view, and every
      // retry adds one more.
      DisposableExtensions.addTo(homeScreenSubscription, viewModel.disposables)
    } else {
      // Once the SDK is initialized, no init chain runs and the pages are refreshed right away.
      viewModel.refreshPagesStream()
    }
  }

  private fun openPlayStore() {
    startActivity(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(resources.getString(R.string.play_store_base_url) + "com.diy.watcher")
        )
    )
  }

  /**
   * The cast throws if the fragment is detached or hosted by another activity.
   */
  fun forwardToActivity() {
    (activity as SplashActivity).dismiss()
  }

  // renders the splash content for the given state
  fun renderState(state: AuthState) {
    // These timestamps are read only by the Retrying branch, which is the one that reports a
    // screen view.
    screenStartTimestamp = screenLoadTimer.contentLoadTime
    screenLoadTimer.setScreenPaintStartTimestamp()

    when (state) {
      is AuthState.Idle -> {
        // idle - no action needed
      }
      is AuthState.Loaded -> {
        // loading situation
        with(binding!!) {
          // No branch changes the visibility of migrationText, so it is left to the migration
          // observer.
          progressBar.visibility = View.VISIBLE
          errorText.visibility = View.GONE
          errorButton.visibility = View.GONE
          updateButton.visibility = View.GONE
        }
      }
      is AuthState.Retrying -> {
        // geo-blocked situation
        with(binding!!) {
          progressBar.visibility = View.GONE
          errorText.visibility = View.VISIBLE
          errorButton.visibility = View.GONE
          // Only this branch replaces the error text, and the retry button stays hidden.
          errorText.setText(R.string.splash_error_message_geo_blocking)
          updateButton.visibility = View.GONE
          val endTime = screenLoadTimer.screenPaintTime
          trackingHelper.trackScreenView(
              screenStartTimestamp,
              endTime
          )
        }
      }
      is AuthState.Loading, is AuthState.Offline, is AuthState.Expired, is AuthState.Closed -> {
        // error situation with a retry button
        with(binding!!) {
          progressBar.visibility = View.GONE
          errorText.visibility = View.VISIBLE
          errorButton.visibility = View.VISIBLE
          updateButton.visibility = View.GONE
        }
        // An error event is reported on each render of these four states, with an empty message if
        // the fragment has no activity.
        ErrorEventReporter().reportError(
            activity?.getString(R.string.splash_error_message) ?: "",
            ErrorPayload.ActionType.USER_FACING,
            ""
        )
      }
      is AuthState.Empty -> {
        // hides all splash content
        with(binding!!) {
          progressBar.visibility = View.GONE
          errorText.visibility = View.GONE
          errorButton.visibility = View.GONE
          updateButton.visibility = View.GONE
        }
      }
      is AuthState.Failed -> {
        // update required situation
        with(binding!!) {
          // This shows the update button, whose listener opens the store page through
          // openPlayStore.
          progressBar.visibility = View.GONE
          errorText.visibility = View.VISIBLE
          errorButton.visibility = View.GONE
          updateButton.visibility = View.VISIBLE
          errorText.setText(R.string.splash_update_message)
        }
      }
    }
  }

  companion object
}

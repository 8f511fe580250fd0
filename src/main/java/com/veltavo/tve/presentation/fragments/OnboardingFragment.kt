/*
 * Shows the welcome screen, wiring a fragment-scoped OnboardingViewModel to observers that drive
 * the views and to two button listeners. onViewCreated registers the observers first, then starts
 * the welcome image load once per view model and publishes the config texts into onboardingState.
 * Both subscriptions are added to the view model's disposables, so they follow its lifetime rather
 * than the view's. Leaving the screen goes through openNextScreen, which asks the injected
 * DeepLinkRouter for its route status and tells the hosting SplashActivity either to handle the
 * deep link or to dismiss.
 */
package com.veltavo.tve.presentation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding2.DualButtonBinding
import app.databinding2.GridLayoutBinding
import app.deeplink.DeepLinkRouter
import app.deeplink.RouteStatus
import app.links.data.OnboardingState
import app.tve.account.ErrorLogObserver
import app.tve.account.OnboardingErrorObserver
import app.tve.account.OnboardingIconsObserver
import app.account.viewmodels.ListConsumer
import app.account.viewmodels.ThrowableConsumer
import app.account.viewmodels.OnboardingViewModel
import app.account.viewmodels.WelcomeMessageMapper
import app.analytics.events.ScreenName
import app.ads.timeline.resolveRouteStatus as getDeepLinkState
import io.reactivex.rxkotlin.addTo
import com.veltavo.tve.presentation.activities.SplashActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import unnamed.OnboardingClickListener
import unnamed.OnboardingObserver

/**
 * This [OnboardingFragment] represents the Onboarding welcome screen. [Factory.openNextScreen] hands over to the deep link
 * flow when the deep link state is [RouteStatus.ROUTE]. Otherwise it continues with the regular flow.
 */
class OnboardingFragment : TrackedFragment(){

    override fun clearTracking() {}

    private var _binding: GridLayoutBinding? = null
    private var _buttonsBinding: DualButtonBinding? = null
    /**
     * Resolved from Koin, not scoped to this fragment; openNextScreen reads its route status.
     */
    private val configViewModel: DeepLinkRouter by inject()
    /**
     * Scoped to this fragment, so its subscribed flag and disposables survive view re-creation.
     */
    private val onboardingStateViewModel: OnboardingViewModel by viewModel()

    /**
     * Both getters throw a NullPointerException if used before onCreateView or after onDestroyView has
     * cleared the backing fields.
     */
    val binding: GridLayoutBinding
        get() = _binding!!
    val buttonsBinding: DualButtonBinding
        get() = _buttonsBinding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = GridLayoutBinding.inflate(inflater, container, false)
        // The button binding is bound onto the root of the grid binding, so both bindings point
        // into one view hierarchy and share its lifetime.
        _buttonsBinding = DualButtonBinding.bind(binding.rootLayout)
        return binding.rootLayout
    }


    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        _buttonsBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        trackScreen(ScreenName.WELCOME)

        // The same observer class serves two sources and is told apart by its first argument.
        onboardingStateViewModel.entitlement.observe(viewLifecycleOwner, OnboardingObserver(0, this))

        onboardingStateViewModel.onboardingState.observe(viewLifecycleOwner, OnboardingObserver(1, this))

        onboardingStateViewModel.images.observe(viewLifecycleOwner, OnboardingIconsObserver(this))

        onboardingStateViewModel.errorState.observe(viewLifecycleOwner, OnboardingErrorObserver(this))

        onboardingStateViewModel.errorEvent.observe(viewLifecycleOwner, ErrorLogObserver())

        // The onboarding state is requested only once per view model
        onboardingStateViewModel.let { viewModel ->
            if (!viewModel.subscribed) {
                // Because subscribed lives in the view model, a re-created view does not start a
                // second image load.
                try {
                    // Errors emitted by the stream reach ThrowableConsumer; only an exception
                    // thrown while building or subscribing lands in the catch below.
                    viewModel.onboardingStateUseCase.loadWelcomeImages()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(ListConsumer(viewModel), ThrowableConsumer(viewModel))
                        .addTo(viewModel.disposables)
                    viewModel.subscribed = true
                } catch (e: Exception) {
                    // The flag stays false so the next onViewCreated retries, and errorState
                    // passes the exception to OnboardingErrorObserver.
                    viewModel.subscribed = false
                    viewModel.errorState.setValue(e)
                }
            }
        }

        // Welcome texts come from the features config and fall back to empty strings
        onboardingStateViewModel.let { viewModel ->
            val context = requireContext()
            val configProvider = viewModel.onboardingStateUseCase.configLoader
            val welcomeHeaderTitle = configProvider.featuresConfig?.welcomePage?.welcomeHeaderTitle ?: ""
            val welcomeBodyMessage = configProvider.featuresConfig?.welcomePage?.welcomeBodyMessage ?: ""
            // Unlike the image load, this runs on every onViewCreated. The values are read on the
            // main thread, the mapper runs on io, and setValue runs back on main. With no
            // welcomePage configured, both strings reach the mapper as "".
            Single.just(OnboardingState(welcomeHeaderTitle, welcomeBodyMessage))
                .map(WelcomeMessageMapper(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel.onboardingState::setValue, Timber::e)
                .addTo(viewModel.disposables)
        }

        // Listener arguments 0 and 1 tell the two buttons apart.
        buttonsBinding.firstButton.setOnClickListener(
            OnboardingClickListener(0, this)
        )
        buttonsBinding.secondButton.setOnClickListener(
            OnboardingClickListener(1, this)
        )
    }
    /**
     * Returns the OnboardingViewModel
     */

    val onboardingStateUseCase: OnboardingViewModel
        get() = onboardingStateViewModel

    /**
     * openNextScreen is an extension on OnboardingFragment, so it needs a fragment receiver, which
     * gives it access to configViewModel and activity.
     */
    companion object Factory {
        @JvmStatic
        fun OnboardingFragment.openNextScreen() {
            // getDeepLinkState is resolveRouteStatus under an import alias, called on the injected
            // router.
            when (configViewModel.getDeepLinkState()) {
                // Both branches cast the host to SplashActivity and throw ClassCastException if
                // the fragment sits in any other activity.
                RouteStatus.ROUTE -> {
                    (activity as SplashActivity).handleDeepLink()
                }
                else -> {
                    (activity as SplashActivity).dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        _buttonsBinding = null
    }
}

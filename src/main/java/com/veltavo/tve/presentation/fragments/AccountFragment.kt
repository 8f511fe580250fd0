/*
 * Runs the account screen, where the user links or unlinks a TV provider. onCreateView inflates
 * the binding, fills the link menu list, wires both provider buttons and subscribes observers to
 * the view model and its partner logo handler, all tied to the view lifecycle. The binding exists
 * only between onCreateView and onDestroyView, and every method that reads it with !! must run
 * inside that window. After the view is built, the login and logout holders are set from the
 * current entitlement, and a pending deep link can start the link flow. The companion object lets
 * observer and listener classes reach private members.
 */
package com.veltavo.tve.presentation.fragments

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import app.subscription.model.Entitlement
import app.analytics.events.ButtonAction
import app.analytics.events.InteractionTracker
import app.analytics.events.PlaybackGate
import app.analytics.events.ScreenName
import app.analytics.events.ScreenType
import app.databinding2.AccountBinding
import app.deeplink.DeepLinkState
import app.settings.PartnerViewModel
import app.tve.account.AccountErrorObserver
import app.tve.account.AccountLoginObserver
import app.tve.account.AccountLogoTextObserver
import app.tve.account.AccountLogoVisibilityObserver
import app.tve.account.AccountMenuItemHandler
import app.tve.account.AccountMyListObserver
import app.tve.account.AccountToastObserver
import app.tve.account.AccountWebViewObserver
import app.linkmenu.adapter.LinkMenuAdapter
import app.account.viewmodels.AccountMenuViewModel
import app.account.viewmodels.UnitFunction0
import com.diy.watcher.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.AccountClickListener
import unnamed.AccountStateObserver

class AccountFragment : TrackedFragment() {

    /**
     * These functions give outside classes access to the private partnerLogoHandler,
     * launchLinkFlow and updateLoginVisibility, which they cannot reach directly.
     */
    companion object {

        fun getPartnerLogoHandler(fragment: AccountFragment): PartnerViewModel {
            return fragment.partnerLogoHandler
        }

        fun getViewModelFrom(fragment: AccountFragment): AccountMenuViewModel {
            return fragment.viewModel
        }

        fun launchLinkFlowFrom(fragment: AccountFragment) {
            fragment.launchLinkFlow()
        }

        fun updateLoginStateFrom(fragment: AccountFragment, entitlement: Entitlement): AccountBinding {
            return fragment.updateLoginVisibility(entitlement)
        }

        /**
         * Does nothing when the fragment has no context. On API 26 and above it sends the package
         * name under EXTRA_APP_PACKAGE. On API 25 and below it sends the package name and uid as
         * plain string extras.
         */
        fun openNotificationSettings(fragment: AccountFragment) {
            fragment.context?.let { context ->
                val intent = Intent()

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra("app_package", context.packageName)
                    intent.putExtra("app_uid", context.applicationInfo.uid)
                } else {
                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    intent.addCategory(android.content.Intent.CATEGORY_DEFAULT)
                    intent.data = Uri.parse("package:" + context.packageName)
                }

                fragment.startActivity(intent)
            }
        }
    }

    /**
     * This is null before onCreateView and after either destroy callback, so any !! read outside
     * that span throws.
     */
    var binding: AccountBinding? = null
    /**
     * The view model is resolved through Koin on first access, which happens while the binding is
     * inflated in onCreateView.
     */
    private val viewModelLazy = lazy { getViewModel<AccountMenuViewModel>() }
    val viewModel by viewModelLazy
    /**
     * This is set in onCreateView. Reading it earlier, including through getPartnerLogoHandler,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var partnerLogoHandler: PartnerViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AccountBinding.inflate(inflater, container, false)
            .apply {
                linksRecyclerView.layoutManager = LinearLayoutManager(context)
                // The adapter observes menuItems with viewLifecycleOwner, so the list stops
                // updating once the view is destroyed.
                linksRecyclerView.adapter = LinkMenuAdapter(
                    viewModel.menuItems,
                    viewLifecycleOwner,
                    AccountMenuItemHandler(viewModel)
                )
                tvProviderTitle.setText(R.string.link_tv_provider_title)
                tvProviderHeader.setText(R.string.link_tv_provider_body_header)
            }
        // This must be assigned before the partner logo observers below subscribe to its LiveData.
        partnerLogoHandler = viewModel.sessionHandler
        viewModel.loginState.observe(
            viewLifecycleOwner,
            AccountLoginObserver(this)
        )
        // One listener class serves both provider buttons: it gets 0 here and 1 for the unlink
        // button.
        binding!!.linkTvProvider.setOnClickListener(
            AccountClickListener(0, this)
        )
        binding!!.unlinkTvProvider.setOnClickListener(
            AccountClickListener(1, this)
        )
        viewModel.logoutEvent.observe(
            viewLifecycleOwner,
            AccountToastObserver(this)
        )
        viewModel.navigationTarget.observe(
            viewLifecycleOwner,
            AccountWebViewObserver(this)
        )
        viewModel.titleState.observe(
            viewLifecycleOwner,
            AccountMyListObserver(this)
        )
        // One observer class covers three state streams, told apart by the index 0, 1 or 2.
        viewModel.isAuthenticated.observe(
            viewLifecycleOwner,
            AccountStateObserver(0, this)
        )
        viewModel.isLoggedIn.observe(
            viewLifecycleOwner,
            AccountStateObserver(1, this)
        )
        viewModel.isLoadingState.observe(
            viewLifecycleOwner,
            AccountStateObserver(2, this)
        )
        viewModel.errorState.observe(
            viewLifecycleOwner,
            AccountErrorObserver(this)
        )
        // These two observers follow the view lifecycle, like the observers above.
        partnerLogoHandler.partnerLogoVisible.observe(
            viewLifecycleOwner,
            AccountLogoVisibilityObserver(this)
        )
        partnerLogoHandler.partnerNameVisible.observe(
            viewLifecycleOwner,
            AccountLogoTextObserver(this)
        )

        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so the binding already exists when the holders are
        // toggled.
        updateLoginVisibility(viewModel.lunaSDK.authFeature.userToken)
        // A pending deep link is consumed once and starts the provider link flow.
        val shouldClearPendingDeepLink =
            DeepLinkState.pending && viewModel.lunaSDK.authFeature.userToken == Entitlement.Denied
        if (shouldClearPendingDeepLink) {
            DeepLinkState.pending = false
        }
        if (shouldClearPendingDeepLink) {
            launchLinkFlow()
        }
    }

    override fun clearTracking() {
        // No-op.
    }

    /**
     * Records the click using the link button's label and the link provider path, then hands off
     * to PlaybackGate. It throws if the view is gone, because of binding!!, or if the fragment is
     * detached, because of requireContext.
     */
    private fun launchLinkFlow() {
        trackLinkEvent(binding!!.linkTvProvider.text.toString(), ScreenType.LINKPROVIDER.path)
        PlaybackGate.showIfEligible(
            requireContext(),
            null,
            this,
            UnitFunction0
        )
    }

    /**
     * Exactly one holder is visible at a time. A granted entitlement shows logoutHolder and hides
     * loginHolder, and anything else does the reverse. The binding is returned so the companion
     * caller can keep using it.
     */
    private fun updateLoginVisibility(entitlement: Entitlement): AccountBinding {
        return binding!!.apply {
            if (entitlement.isGranted()) {
                loginHolder.visibility = View.GONE
                logoutHolder.visibility = View.VISIBLE
            } else {
                loginHolder.visibility = View.VISIBLE
                logoutHolder.visibility = View.GONE
            }
        }
    }

    /**
     * A new InteractionTracker is built for each call. The action argument becomes the location
     * label under the activation route.
     */
    fun trackLinkEvent(text: String, action: String) {
        // The button label is sent as link text, always at position 0.
        InteractionTracker().trackClick(
            ButtonAction.LINKPROVIDER.label,
            locationPosition = 0,
            locationContainer = ScreenName.ACTIVATION.route,
            locationLabel = action,
            linkText = text
        )
    }
}

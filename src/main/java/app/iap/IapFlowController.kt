/*
 * A Feature configured with IAPConfig that passes the config's billing client to the shared
 * IapBillingClientProvider. Of all the constructor parameters, only iapBillingClientProvider is
 * stored as a property; the others are used only at construction. The class also holds a
 * LastValueSubject of IapEvent and a RuntimeException that is built once when the object is
 * created.
 */
package app.iap

import android.content.Context
import android.content.Intent
import app.base.ConfigMarker
import app.luna.feature.Feature
import app.luna.feature.LoginFeature
import app.playback.auth.AuthRepositoryProvider
import app.playback.entitlements.BillingClientHolder
import app.playback.entitlements.EntitlementsCheckCoordinator
import app.playback.entitlements.EuPortabilityCoordinator
import app.playback.entitlements.UserSubscriptionsCoordinator
import app.playback.purchase.GetProductsForPackageUseCase
import app.playback.purchase.IapBillingProvider
import app.playback.purchase.ProductsSonicCoordinator
import app.playback.purchase.PurchaseFlowCoordinator
import app.playback.purchase.RegisterPurchaseUseCase
import app.rx.LastValueSubject
import app.ui.errors.UserSessionSyncUseCase

class IapFlowController(
    applicationContext: Context,
    getAllPackagesUseCase: ProductsSonicCoordinator,
    getProductsForPackageUseCase: GetProductsForPackageUseCase,
    loginStateUseCase: AuthRepositoryProvider,
    authFeature: LoginFeature,
    checkUserPackageEntitlementUseCase: EntitlementsCheckCoordinator,
    iapPurchaseUseCase: BillingClientHolder,
    private val iapBillingClientProvider: IapBillingClientProvider,
    registerPurchaseUseCase: RegisterPurchaseUseCase,
    euPortabilityCheckUseCase: EuPortabilityCoordinator,
    checkRegisteredPurchaseUseCase: PurchaseFlowCoordinator,
    iapAnalyticsEventPublisher: IapAnalyticsEventPublisher,
    refreshUserInfoCacheUseCase: UserSessionSyncUseCase,
    checkUserIapUseCase: IapBillingProvider,
    validateNoPausedSubscriptionUseCase: UserSubscriptionsCoordinator
) : Feature<IapFlowController.IAPConfig>(),
    IapBillingProvider {
  private val stateRelay = LastValueSubject<IapEvent>()

  private val authFeatureNotInitializedException = RuntimeException("AuthFeature not initialized")


  /**
   * The billing client is handed on here, so initialize must run before the provider's
   * billingClientLazy is read.
   */
  override fun initialize(config: IAPConfig) {
    super.initialize(config)
    // The provider's lazy caches its first read, so assigning a different client after
    // billingClientLazy has been read has no effect on it.
    iapBillingClientProvider.iapBillingClient = config.iapBillingClient
  }

  /**
   * Callback type with no members; it is carried only as an optional IAPConfig field.
   */
  interface IapFlowCallback

  /**
   * Only iapBillingClient is required; the three intents and the entitlement callback default to
   * null.
   */
  data class IAPConfig(
      val iapBillingClient: ConfigMarker,
      val purchaseStateWatcherIntent: Intent? = null,
      val productSelectorIntent: Intent? = null,
      val purchaseConfirmationIntent: Intent? = null,
      val entitlementListener: IapFlowCallback? = null
  )

}

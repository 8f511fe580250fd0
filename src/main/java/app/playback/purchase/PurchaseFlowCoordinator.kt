/*
 * Is constructed from five collaborators: an AuthRepositoryProvider, a UserSubscriptionsUseCase,
 * an IapBillingClientProvider, a GetProductsForPackageUseCase and a RegisterPurchaseUseCase. The
 * class declares no properties or methods of its own.
 */
package app.playback.purchase

import app.iap.IapBillingClientProvider
import app.playback.auth.AuthRepositoryProvider
import app.playback.entitlements.UserSubscriptionsUseCase

class PurchaseFlowCoordinator(
    @Suppress("UNUSED_PARAMETER") getUserLoginStateUseCase: AuthRepositoryProvider,
    @Suppress("UNUSED_PARAMETER") getUserSubscriptionsUseCase: UserSubscriptionsUseCase,
    @Suppress("UNUSED_PARAMETER") iapBillingClientProvider: IapBillingClientProvider,
    @Suppress("UNUSED_PARAMETER") getProductsForPackageUseCase: GetProductsForPackageUseCase,
    @Suppress("UNUSED_PARAMETER") registerPurchaseUseCase: RegisterPurchaseUseCase,
)
